package standup.authoring.dbbuild;

/** A cached wordform: its id, phonetic form and spelling */

class CachedWF
{
    final String id;
    /**
     * Stress-stripped when loaded from SQL.
     */
    final String phon;
    final String ortho;
    CachedWF(String _id,String _phon,String _ortho) { id = _id; phon = _phon; ortho = _ortho; }
}
