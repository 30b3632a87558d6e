//-----------------------------------------------------------------------------
public interface SUPER_DATA extends DATA, IMG_DATA, SND_DATA
{
}
