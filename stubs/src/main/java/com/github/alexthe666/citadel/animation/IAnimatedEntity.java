// Stand-in for Citadel: com.github.alexthe666.citadel.animation.IAnimatedEntity.
package com.github.alexthe666.citadel.animation;

public interface IAnimatedEntity {
    Animation NO_ANIMATION = Animation.create(0);
    Animation getAnimation();
    void setAnimation(Animation animation);
}
