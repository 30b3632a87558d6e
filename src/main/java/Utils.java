/*
 * Static helpers for loading and drawing. Images load with a step of the loading counter, text and
 * regions are placed through align using the shared anchor bits, clips are set from Rects, and
 * hasRS looks for a record store by name.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

//-----------------------------------------------------------------------------
public class Utils
{
//-----------------------------------------------------------------------------
/**
 * Each load advances the loading counter by 10, which the loading screen shows.
 */
public static Image loadImage(String sName)
{
  try
  {
    Image img = Image.createImage(sName);
    // Only a successful load counts. A missing resource throws instead, and when that happens in
    // an interface's static initializer, that initialization fails.
    Midlet._iLoadingCounter += 10;
    return img;
  }
  catch (IOException e)
  {
    throw new RuntimeException(sName + ": " + e);
  }
}
//-----------------------------------------------------------------------------
/**
 * Moves pos back by the whole size when the anchor has the far bit, by half when it has the
 * centre bit. Img and drawText share the anchor bits: 1 / 2 across, 4 / 8 up and down.
 */
static int align(int pos, int size, int anchor, int centre, int far)
{
  if ((anchor & centre) != 0)
  {
    // The centre bit wins when both bits are set. Anchor 1 at 88 with size 80 gives 48; anchor 8
    // at 218 with height 14 gives 204.
    return pos - size / 2;
  }
  return (anchor & far) != 0 ? pos - size : pos;
}
//-----------------------------------------------------------------------------
public static void drawText(String s, Graphics g, int x, int y, int anchor, int color)
{
  Font font = g.getFont();
  g.setColor(color);
  // Sets the colour but keeps g's current font, which callers set first; that font's width and
  // height feed align.
  g.drawString(s, align(x, font.stringWidth(s), anchor, 1, 2), align(y, font.getHeight(), anchor, 4, 8), Graphics.TOP | Graphics.LEFT);
}
//-----------------------------------------------------------------------------
public static void setClip(Graphics g, Rect rc)
{
  g.setClip(rc.left, rc.top, rc.right - rc.left, rc.bottom - rc.top);
}
//-----------------------------------------------------------------------------
public static void resetClip(Graphics g)
{
  setClip(g, DATA._rcScreen);
}
//-----------------------------------------------------------------------------
public static boolean hasRS(String sName)
{
  String[] names = RecordStore.listRecordStores();
  // listRecordStores returns null when the suite has no stores, hence the null check.
  for (int i=0; names != null && i<names.length; ++i)
  {
    if (names[i].equals(sName))
    {
      return true;
    }
  }
  return false;
}
//-----------------------------------------------------------------------------
/**
 * The left soft key's label, bottom left.
 */
public static void drawCmdL(String s, Graphics g)
{
  drawText(s, g, 3, DATA.SCR_BOTTOM - 2, 8, 0xd0d0d0);
}
//-----------------------------------------------------------------------------
}
