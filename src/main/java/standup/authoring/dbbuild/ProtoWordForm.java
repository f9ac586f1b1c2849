package standup.authoring.dbbuild;

import standup.utils.Utils;

/**
 * A wordform of the database known by its id alone; equality and hashing rest on the id.
 */
public class ProtoWordForm {
    private final String id;

	/**
	 * Hashes the id only, matching equals, so ProtoWordForms with one id act as the same key.
	 */
	@Override
	public int hashCode() {
		int result = 23;
		result = Utils.hash(result,id);
		return result;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( this == obj ) {
			return true;
		}
		if ( (obj == null) || !(obj instanceof ProtoWordForm) ) {
			return false;
		}
		
		return id.equals(((ProtoWordForm)obj).id);
	}

    public ProtoWordForm(String _id) {
        id = _id;
    }

    public String getID() { return id; }
}
