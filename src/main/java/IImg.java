/*
 * Lets a plain image region or the composite ImgPanel serve as a scene's transition image.
 */
import javax.microedition.lcdui.Graphics;

/**
 * What GameManager draws as a scene's transition image.
 */
public interface IImg
{
public void draw(Graphics g, int x, int y, int anchor, int transform, Rect clip);
}
