// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePieceAccessor;

public class StructurePiecesBuilder implements StructurePieceAccessor {
    private final List<StructurePiece> pieces = new ArrayList<>();
    @Override
    public void m_142679_(StructurePiece piece) { // addPiece
        pieces.add(piece);
    }
    public void m_192781_(int dy) { // offsetPiecesVertically
        for (StructurePiece piece : pieces) piece.move(0, dy, 0);
    }
    public int m_226965_(int seaLevel, int minY, RandomSource random, int offset) { // moveBelowSeaLevel
        int top = seaLevel - offset;
        BoundingBox box = m_192798_();
        int y = box.m_71057_() + minY + 1;
        if (y < top) y += random.m_188503_(top - y);
        int dy = y - box.m_162400_();
        m_192781_(dy);
        return dy;
    }
    public BoundingBox m_192798_() { // getBoundingBox
        return BoundingBox.encapsulatingBoxes(pieces.stream().map(StructurePiece::getBoundingBox).toList()).orElseThrow(() -> new IllegalStateException("Unable to calculate boundingbox without pieces"));
    }
    public List<StructurePiece> pieces() {
        return new ArrayList<>(pieces);
    }
}
