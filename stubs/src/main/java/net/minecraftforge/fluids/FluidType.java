// Stand-in for Forge 47: net.minecraftforge.fluids.FluidType, the Forge-side description of a fluid.
package net.minecraftforge.fluids;

public class FluidType {
    private final String descriptionId;
    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
    }
    @Override
    public String toString() {
        return "FluidType[" + descriptionId + "]";
    }
    public static class Properties {
        private String descriptionId;
        public static Properties create() {
            return new Properties();
        }
        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }
    }
}
