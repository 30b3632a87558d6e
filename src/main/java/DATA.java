/*
 * Constants the scenes share through these interfaces: the 176 x 220 screen and its edges, the
 * default device's key codes, three system fonts, and the menu background, loading bar and start
 * sound. The two images load when the interface is first initialized, and each adds 10 to
 * Midlet._iLoadingCounter.
 */
import javax.microedition.lcdui.Font;

/**
 * The screen, keys, fonts, and what the loading screen draws. Key codes are the default
 * device's.
 */
public interface DATA
{
public static final int SCR_WIDTH = 176;
public static final int SCR_HEIGHT = 220;
public static final int SCR_W2 = SCR_WIDTH / 2;
public static final int CENTER_X = SCR_W2;
public static final int SCR_RIGHT = SCR_WIDTH;
public static final int SCR_BOTTOM = SCR_HEIGHT;
/**
 * This single Rect has public fields, and resetClip and every full-frame render use it as the
 * whole screen, so its fields must keep these values.
 */
public static final Rect _rcScreen = new Rect(0, 0, SCR_WIDTH, SCR_HEIGHT);
//-----------------------------------------------------------------------------
public static final int KEY_UP = -1;
public static final int KEY_DOWN = -2;
public static final int KEY_LEFT = -3;
public static final int KEY_RIGHT = -4;
public static final int KEY_FIRE = -5;
//-----------------------------------------------------------------------------
public static final Font fntSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
public static final Font fntSmallBold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
public static final Font fntMediumBold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
//-----------------------------------------------------------------------------
public static final Img IMG_MENU_BACKGROUND = new Img(Utils.loadImage("/menu.png"), 0, 0, SCR_WIDTH, SCR_HEIGHT);
public static final Img IMG_LOADING_BAR = new Img(Utils.loadImage("/loading.png"), 0, 0, 136, 12);
public static final Snd SND_MENU_START = new Snd("/menu_start.mid");
}
