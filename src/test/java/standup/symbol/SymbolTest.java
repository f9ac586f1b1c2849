/*
 * Checks how lexemes choose symbol image files by symbol set and how the WMF renderer draws a
 * metafile. The metafile is built in memory as a 40 by 20 shape in one colour. The test then
 * checks the pixel colour at the shape's centre, transparency outside it, and the size after
 * scaling to a requested height.
 */
package standup.symbol;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import standup.lexicon.Dictionary;
import standup.lexicon.Lexeme;

public class SymbolTest
{
    /**
     * Packed as 0xRRGGBB; the renderer's ARGB pixels are compared against it with full alpha.
     */
    private static final int COLOUR = 0x2080C0;

    @Test
    public void lexemeImageFilesFollowTheSymbolSetOrder() throws Exception
    {
        Lexeme bankMoney = Dictionary.getLexeme("lx0002");
        // The file list follows the order of the symbol sets given, with duplicates kept: PCS
        // lists bank_2 and money_box, and REBUS lists bank_2.
        assertEquals(Arrays.asList("bank_2.wmf", "money_box.wmf", "bank_2.wmf"),
                bankMoney.getImageFile(new SymbolType[] {SymbolType.PCS, SymbolType.REBUS}));
        assertEquals(Arrays.asList("bank_2.wmf", "bank_2.wmf", "money_box.wmf"),
                bankMoney.getImageFile(new SymbolType[] {SymbolType.REBUS, SymbolType.PCS}));
        assertEquals(Arrays.asList("bank_2.wmf"),
                bankMoney.getImageFile(new SymbolType[] {SymbolType.REBUS}));
        assertEquals(Arrays.asList("pear.wmf"),
                Dictionary.getLexeme("lx0007").getImageFile(new SymbolType[] {SymbolType.PCS}));
        // A lexeme with no images in either set gives an empty list.
        assertEquals(Collections.emptyList(), Dictionary.getLexeme("lx0003")
                .getImageFile(new SymbolType[] {SymbolType.PCS, SymbolType.REBUS}));
    }

    @Test
    public void wmfShapeKeepsItsColourOnATransparentGround()
    {
        SymbolRendererWMF renderer = new SymbolRendererWMF();
        BufferedImage image = renderer.renderSymbol(new ByteArrayInputStream(wmf()));
        assertEquals(40, image.getWidth());
        assertEquals(20, image.getHeight());
        // (20,10) is the centre of the rectangle; (2,2) and (37,18) lie on the white ground, which
        // comes out with alpha 0.
        assertEquals(0xFF000000 | COLOUR, image.getRGB(20, 10));
        assertEquals(0, image.getRGB(2, 2) >>> 24);
        assertEquals(0, image.getRGB(37, 18) >>> 24);

        // Asking for height 10 scales the 40 by 20 image to 20 by 10, keeping its aspect, so the
        // centre moves to (10,5).
        BufferedImage scaled = renderer.renderSymbol(new ByteArrayInputStream(wmf()), 10);
        assertEquals(10, scaled.getHeight());
        assertEquals(20, scaled.getWidth());
        assertEquals(0xFF000000 | COLOUR, scaled.getRGB(10, 5));
        assertEquals(0, scaled.getRGB(1, 1) >>> 24);
    }

    /** A 40x20 point WMF: a filled rectangle (10,5)-(30,15) with no outline on white. */
    private static byte[] wmf()
    {
        // 200 bytes is more than the records need, and the result is trimmed to the written
        // length.
        ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0x9AC6CDD7);
        short[] placeable = {0, 0, 0, 40, 20, 72, 0, 0};
        // The checksum starts as the XOR of the two halves of the leading int and then takes in
        // each of the eight shorts after it.
        short checksum = (short)0xCDD7 ^ (short)0x9AC6;
        for (short s : placeable)
        {
            b.putShort(s);
            checksum ^= s;
        }
        b.putShort(checksum);
        // Remembers where the header begins so its size field can be filled in after the records
        // are written.
        int header = b.position();
        b.putShort((short)1).putShort((short)9).putShort((short)0x300).putInt(0)
            .putShort((short)2).putInt(8).putShort((short)0);
        record(b, 0x020B, 0, 0);
        record(b, 0x020C, 20, 40);
        // The colour goes in as the shorts 0x8020 then 0x00C0. Written little-endian, these give
        // the bytes 0x20, 0x80, 0xC0, the red, green and blue of COLOUR.
        record(b, 0x02FC, 0, (COLOUR >> 8 & 0xFF) << 8 | COLOUR >> 16, COLOUR & 0xFF, 0);
        record(b, 0x02FA, 5, 0, 0, 0, 0);
        record(b, 0x012D, 0);
        record(b, 0x012D, 1);
        // Coordinates run in reverse order: 15, 30, 5, 10 for the rectangle (10,5)-(30,15).
        record(b, 0x041B, 15, 30, 5, 10);
        record(b, 0x0000);
        // The int after the header's first three shorts gets the length, in 16-bit words, of
        // everything from the header on.
        b.putInt(header + 6, (b.position() - header) / 2);
        return Arrays.copyOf(b.array(), b.position());
    }

    private static void record(ByteBuffer b, int function, int... params)
    {
        // A record's size in 16-bit words counts the 4-byte size, the 2-byte function and one word
        // per parameter, hence 3 plus the parameter count.
        b.putInt(3 + params.length).putShort((short)function);
        for (int p : params)
        {
            b.putShort((short)p);
        }
    }
}
