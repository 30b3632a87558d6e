/*
 * Images for the menu's panels. They load in declaration order when the interface is first
 * initialized, each through Utils.loadImage, which adds 10 to the loading counter. A missing
 * resource makes that initialization fail.
 */
import javax.microedition.lcdui.Image;

/**
 * What the menu's panels draw. MainMenu's first read of it is the loading step.
 */
public interface IMG_DATA
{
/**
 * Its height of 20 is the step ImgPanel tiles by.
 */
public static final Img IMG_PANEL_BODY = new Img(Utils.loadImage("/panel_body.png"), 0, 0, 176, 20);
public static final Img IMG_PANEL_BORDER = new Img(Utils.loadImage("/panel_border.png"), 0, 0, 176, 6);
public static final Img IMG_SCREEN_BORDER = new Img(Utils.loadImage("/screen_border.png"), 0, 0, 160, 8);
public static final Img IMG_SCREEN_BODY = new Img(Utils.loadImage("/screen_body.png"), 0, 0, 160, 10);
public static final Img IMG_TEXT_ABOUT = new Img(Utils.loadImage("/text_about.png"), 0, 0, 80, 10);
public static final Img IMG_TEXT_HELP = new Img(Utils.loadImage("/text_help.png"), 0, 0, 80, 10);
public static final Img IMG_TEXT_HIGHSCORES = new Img(Utils.loadImage("/text_highscores.png"), 0, 0, 80, 10);
public static final Img IMG_TEXT_MENU = new Img(Utils.loadImage("/text_menu.png"), 0, 0, 30, 10);
public static final Img IMG_SCROLL = new Img(Utils.loadImage("/scroll.png"), 0, 0, 12, 6);
public static final Img IMG_LINE = new Img(Utils.loadImage("/line.png"), 0, 0, 160, 1);
//-----------------------------------------------------------------------------
// the bonuses: three 10 x 10 icons side by side in one image, and a line each
//-----------------------------------------------------------------------------
public static final Image IMG_BONUS_ICONS = Utils.loadImage("/bonuses.png");
public static final Img[] IMG_BONUSES = {new Img(IMG_BONUS_ICONS, 0, 0, 10, 10), new Img(IMG_BONUS_ICONS, 10, 0, 10, 10), new Img(IMG_BONUS_ICONS, 20, 0, 10, 10)};
// extra points, extra life, shield
public static final String[] BONUS_DESC = {"\u52a0\u5206", "\u52a0\u547d", "\u62a4\u76fe"};
}
