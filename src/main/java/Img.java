/*
 * An immutable rectangle of a shared Image, drawn by clipping the Graphics and placing the region
 * with Utils.align. The anchor bits turn the given point into the region's top-left corner.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A region of an image. Anchor: 0 top left, 1 centred across, 2 right, 4 centred up and down,
 * 8 bottom. Transform: 0 as is, 16384 flipped top to bottom.
 */
public class Img implements IImg
{
private final Image _img;
private final int _iX;
private final int _iY;
private final int _iWidth;
private final int _iHeight;
//-----------------------------------------------------------------------------
public Img(Image img, int x, int y, int w, int h)
{
_img = img;
_iX = x;
_iY = y;
_iWidth = w;
_iHeight = h;
}
//-----------------------------------------------------------------------------
public int getWidth()
{
return _iWidth;
}
//-----------------------------------------------------------------------------
public int getHeight()
{
return _iHeight;
}
//-----------------------------------------------------------------------------
public void draw(Graphics g, int x, int y, int anchor, int transform, Rect clip)
{
  Utils.setClip(g, clip);
  // Any transform other than 16384 draws as is. Anchor 1 at x 88 with width 80 puts the left edge
  // at 48. The clip set above stays on g afterwards.
  g.drawRegion(_img, _iX, _iY, _iWidth, _iHeight, transform == 16384 ? Sprite.TRANS_MIRROR_ROT180 : Sprite.TRANS_NONE,
      Utils.align(x, _iWidth, anchor, 1, 2), Utils.align(y, _iHeight, anchor, 4, 8), Graphics.TOP | Graphics.LEFT);
}
//-----------------------------------------------------------------------------
}
