/*
 * Integration tests that boot the real Midlet once in MicroEmulator without a window, with an
 * in-memory record store and publisher.jad, then drive it from the test thread. Private fields are
 * read and written through reflection, keys are sent by calling the canvas's handlers directly,
 * and waits poll shared state while the frame loop runs on its own thread. Tests run in name order
 * and build on each other: test1 must see the start-up, and later tests expect the menu loaded and
 * sound on as earlier ones leave them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;

/**
 * Starts the real Midlet once in MicroEmulator, headless, with the publisher JAD, and drives it
 * through GameManager's keys. The tests run in name order, start-up first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
/**
 * The left soft key code, the same -6 that GameManager keeps private.
 */
private static final int KEY_CMD1 = -6;
/**
 * Taken before the Midlet starts, so test1 can check how long the logo stayed.
 */
private static long _start;
//-----------------------------------------------------------------------------
@BeforeClass
public static void startMidlet()
{
  _start = System.currentTimeMillis();
  // The arguments keep the record store in memory, load classes through the system class loader,
  // name the Midlet class and give the JAD that sets Publisher.
  Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Midlet", "--propertiesjad", "publisher.jad"});
}
//-----------------------------------------------------------------------------
private static Object get(Object owner, String name)
{
  try
  {
    // A Class owner reads a static field with a null receiver. Otherwise the field must be
    // declared in the owner's runtime class itself, since getDeclaredField does not look in
    // superclasses.
    Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner instanceof Class ? null : owner);
  }
  catch (Exception e)
  {
    throw new RuntimeException(e);
  }
}
//-----------------------------------------------------------------------------
private static Object current()
{
  return get(GameManager.getInstance(), "_scene");
}
//-----------------------------------------------------------------------------
private static void await(BooleanSupplier condition)
{
  // Polls with yields for up to 10 s; a condition may itself assert and fail the test at once.
  long end = System.currentTimeMillis() + 10000;
  while (!condition.getAsBoolean())
  {
    assertTrue("timed out", System.currentTimeMillis() < end);
    Thread.yield();
  }
}
//-----------------------------------------------------------------------------
private static void key(int iKey)
{
  // Press and release run back to back on the test thread, so a scene sees one tap with no frames
  // in between.
  GameManager.getInstance().keyPressed(iKey);
  GameManager.getInstance().keyReleased(iKey);
}
//-----------------------------------------------------------------------------
private static void menu(int iIndex)
{
  // The index goes in before setScene, since MainMenu keeps whatever index it holds.
  MainMenu.getInstance().setStartMenuIndex(iIndex);
  GameManager.getInstance().setScene(MainMenu.getInstance());
}
//-----------------------------------------------------------------------------
// the logo for about 3 s, the loading screen, then the menu on entry 1, loaded
//-----------------------------------------------------------------------------
@Test
public void test1StartUp() throws Exception
{
  assertTrue(current() instanceof About);
  assertEquals(About.STATE_LOGO, get(About.class, "_iState"));
  // the logo image is dropped only after the state leaves the logo, so no frame draws it null
  await(() ->
  {
    assertFalse(About.getInstance().IMG_LOGO == null && get(About.class, "_iState").equals(About.STATE_LOGO));
    return get(About.class, "_iState").equals(About.STATE_LOADING);
  });
  assertTrue(System.currentTimeMillis() - _start > 2500);
  assertTrue(current() instanceof About);
  await(() -> get(About.class, "_iState").equals(About.STATE_ABOUT));
  assertTrue(current() instanceof MainMenu);
  assertEquals(1, get(current(), "_iIndex"));
  // The counter ends at exactly 120, the value the loading screen shows as full.
  assertEquals(120, Midlet._iLoadingCounter);
}
//-----------------------------------------------------------------------------
// entries 3, 4, 5 and back with the left soft key to the same entry
//-----------------------------------------------------------------------------
@Test
public void test2MainMenu() throws Exception
{
  // Starting on entry 2, each down then fire opens entries 3, 4 and 5 in turn. Coming back keeps
  // the index, so the next down moves on to the following entry.
  menu(2);
  Class<?>[] scenes = {HighScores.class, Help.class, About.class};
  for (int i=0; i<scenes.length; ++i)
  {
    key(DATA.KEY_DOWN);
    key(DATA.KEY_FIRE);
    assertEquals(scenes[i], current().getClass());
    key(KEY_CMD1);
    assertTrue(current() instanceof MainMenu);
    assertEquals(3 + i, get(current(), "_iIndex"));
  }
}
//-----------------------------------------------------------------------------
private static boolean hasText(Image img, int y)
{
  int[] rgb = new int[DATA.SCR_WIDTH * 10];
  // Reads the 10 rows from y - 5, so y 52 covers rows 47 to 56. Alpha is masked off before the
  // compare with the text colour.
  img.getRGB(rgb, 0, DATA.SCR_WIDTH, 0, y - 5, DATA.SCR_WIDTH, 10);
  for (int i=0; i<rgb.length; ++i)
  {
    if ((rgb[i] & 0xffffff) == 0xd0d0d0)
    {
      return true;
    }
  }
  return false;
}
//-----------------------------------------------------------------------------
// the publisher JAD sets _bHasPublisher, which picks the credits
//-----------------------------------------------------------------------------
@Test
public void test3AboutCredits() throws Exception
{
  assertTrue(Midlet._bHasPublisher);
  Image img = Image.createImage(DATA.SCR_WIDTH, DATA.SCR_HEIGHT);
  About.getInstance().render(img.getGraphics(), DATA._rcScreen);
  assertTrue(hasText(img, 52));
  assertFalse(hasText(img, 87));
  // Renders straight into a fresh image, outside the frame loop. The flag is set back to true
  // before the asserts, so later tests see it as the JAD left it.
  Midlet._bHasPublisher = false;
  About.getInstance().render(img.getGraphics(), DATA._rcScreen);
  Midlet._bHasPublisher = true;
  assertFalse(hasText(img, 52));
  assertTrue(hasText(img, 87));
}
//-----------------------------------------------------------------------------
// holding down scrolls to the end and stops there, up goes back to the top
//-----------------------------------------------------------------------------
@Test
public void test4HelpScroll() throws Exception
{
  menu(4);
  key(DATA.KEY_FIRE);
  Help help = Help.getInstance();
  GameManager.getInstance().keyPressed(DATA.KEY_DOWN);
  // held until six frames pass without a move
  Object end = null;
  // Samples every 300 ms, six frames, until two samples match, which means the scroll has stopped
  // while the key is still held.
  while (!get(help, "_iOffsetY").equals(end))
  {
    end = get(help, "_iOffsetY");
    Thread.sleep(300);
  }
  assertTrue((Integer) end > 0);
  assertEquals(end, get(Help.class, "MAX_OFFSET_Y"));
  // a repaint of part of the text area keeps the scroll range
  synchronized (GameManager.getInstance())
  {
    // Rendered under the canvas lock so it cannot overlap the frame loop's renderFrame, which
    // holds the same lock.
    help.render(Image.createImage(DATA.SCR_WIDTH, DATA.SCR_HEIGHT).getGraphics(), new Rect(0, 0, DATA.SCR_WIDTH, 100));
    assertEquals(end, get(Help.class, "MAX_OFFSET_Y"));
  }
  GameManager.getInstance().keyReleased(DATA.KEY_DOWN);
  GameManager.getInstance().keyPressed(DATA.KEY_UP);
  await(() -> get(help, "_iOffsetY").equals(0));
  GameManager.getInstance().keyReleased(DATA.KEY_UP);
}
//-----------------------------------------------------------------------------
private static String[] names()
{
  // Returns the live static arrays, so writes through them change the table HighScores holds.
  return (String[]) get(HighScores.class, "_names");
}
//-----------------------------------------------------------------------------
private static int[] scores()
{
  return (int[]) get(HighScores.class, "_scores");
}
//-----------------------------------------------------------------------------
/**
 * Sets the table to the scores given and 0 below them, the names blank.
 */
private static void table(int... iScores)
{
  for (int i=0; i<scores().length; ++i)
  {
    names()[i] = "";
    // The table's size comes from the live array, and scores beyond those given become 0.
    scores()[i] = i < iScores.length ? iScores[i] : 0;
  }
}
//-----------------------------------------------------------------------------
// the table survives a save and a load of the record store
//-----------------------------------------------------------------------------
@Test
public void test5HighScoresStore() throws Exception
{
  table(900);
  names()[0] = "SAVED";
  // save writes the table to the in-memory record store, and table() then blanks it, so only load
  // can bring the line back.
  HighScores.getInstance().save();
  table();
  HighScores.getInstance().load();
  assertEquals("SAVED", names()[0]);
  assertEquals(900, scores()[0]);
}
//-----------------------------------------------------------------------------
// a qualifying score opens the name entry; the typed name goes into the table, saved
//-----------------------------------------------------------------------------
@Test
public void test6NameEntry() throws Exception
{
  menu(1);
  table(500, 400);
  // 450 lies between 500 and 400, so it qualifies and lands at index 1; the expected message ends
  // with the score.
  assertTrue(HighScores.getInstance().tryAddPlayer(450));
  assertTrue(current() instanceof InputName);
  assertEquals("\u4f60\u7684\u6210\u7ee9\u662f 450", InputName.getInstance()._message);
  key(DATA.KEY_UP);
  key(DATA.KEY_RIGHT);
  key(DATA.KEY_DOWN);
  key(DATA.KEY_RIGHT);
  key(DATA.KEY_LEFT);
  key(DATA.KEY_FIRE);
  assertTrue(current() instanceof HighScores);
  assertEquals(1, get(HighScores.getInstance(), "_iActiveIndex"));
  table();
  // Blanking and then loading shows the entry was saved, and 400 has moved down to index 2.
  HighScores.getInstance().load();
  assertEquals("BZA", names()[1]);
  assertEquals(450, scores()[1]);
  assertEquals(400, scores()[2]);
}
//-----------------------------------------------------------------------------
// * turns sound off and on
//-----------------------------------------------------------------------------
@Test
public void test7SoundKey()
{
  key(Canvas.KEY_STAR);
  assertFalse(Snd._bSoundOn);
  // Pressed a second time, so sound ends on, as it started.
  key(Canvas.KEY_STAR);
  assertTrue(Snd._bSoundOn);
}
//-----------------------------------------------------------------------------
/**
 * Enters the score through tryAddPlayer and addPlayer, as the game and InputName do, from the
 * menu. Returns the index it got.
 */
private static Object add(int iScore)
{
  menu(1);
  assertTrue(HighScores.getInstance().tryAddPlayer(iScore));
  HighScores.getInstance().addPlayer("NEW");
  return get(HighScores.getInstance(), "_iActiveIndex");
}
//-----------------------------------------------------------------------------
// the table's rules
//-----------------------------------------------------------------------------
@Test
public void test8RulesOfTheTable()
{
  // a blank table refuses 0: a tie with the last place
  table();
  assertFalse(HighScores.getInstance().tryAddPlayer(0));
  // an equal score goes below the existing ones
  table(500, 300, 300, 100);
  // Among 500, 300, 300, 100, a new 300 goes to index 3, under both existing 300s, and pushes 100
  // to index 4.
  assertEquals(3, add(300));
  assertEquals(100, scores()[4]);
  // the lowest line drops off a full table
  table(100, 90, 80, 70, 60, 50, 40, 30, 20, 10);
  // 55 goes after 60, at index 5; the 10 at the end drops off and 20 becomes last.
  assertEquals(5, add(55));
  assertEquals(20, scores()[9]);
}
//-----------------------------------------------------------------------------
}
