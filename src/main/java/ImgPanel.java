/*
 * A singleton drawable that builds the panel background from two images and ignores anchor and
 * transform.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The panel background that About, Help and HighScores draw first: the body tiled down the screen
 * and the border at y 162.
 */
public class ImgPanel implements IImg
{
private static ImgPanel _instance = null;
//-----------------------------------------------------------------------------
private ImgPanel()
{
_instance = this;
}
//-----------------------------------------------------------------------------
public static ImgPanel getInstance()
{
if (_instance == null)
{
_instance = new ImgPanel();
}
return _instance;
}
//-----------------------------------------------------------------------------
public void draw(Graphics g, int x, int y, int anchor, int transform, Rect clip)
{
  // Tiles 20 px high at 0, 20, ..., 200 give 11 rows covering all 220 rows, and every tile goes
  // through the same clip.
  for (int top = 0; top < DATA.SCR_BOTTOM; top += IMG_DATA.IMG_PANEL_BODY.getHeight())
  {
    IMG_DATA.IMG_PANEL_BODY.draw(g, x, y + top, 0, 0, clip);
  }
  // Drawn last, so it lies over the body tile at that height.
  IMG_DATA.IMG_PANEL_BORDER.draw(g, x, y + 162, 0, 0, clip);
}
//-----------------------------------------------------------------------------
}
