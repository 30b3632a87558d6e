//-----------------------------------------------------------------------------
public interface SND_DATA
{
/**
 * Created without loading; the player is built on the first play.
 */
public static final Snd __snd_click = new Snd("/click.mid");
}
