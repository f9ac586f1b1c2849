package standup.symbol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Finds the symbol files for a concept code. Each symbol type has an index
 * on the classpath, /standup/resources/symbol/TYPE.txt, with one line per
 * symbol: conceptcode TAB filename. An index is read once, on first use.
 */
public class SymbolManager {

	/**
	 * An absolute classpath path, so the lookup does not depend on this class's package.
	 */
	private static final String symbolDir = "/standup/resources/symbol/";

	// symbol type -> (concept code -> symbol filenames, in index order)
	private static Hashtable<SymbolType, Hashtable<String, List<String>>> indexes =
		new Hashtable<SymbolType, Hashtable<String, List<String>>>();

	/**
	 * The symbol filenames for the concept code, type by type in the order of the set; an
	 * unknown code gives an empty list.
	 */
	public static List<String> getSymbolFilenames(String conceptCode, SymbolType[] symbolSet)
		throws SymbolException
	{
		List<String> filenames = new ArrayList<String>();
		for (int ii = 0; ii < symbolSet.length; ii++) {
			// This may load the type's index first, and it throws when the index resource is
			// missing.
			List<String> typeFilenames = getIndex(symbolSet[ii]).get(conceptCode);
			if (typeFilenames != null) {
				// The filenames are copied into a new list, so callers never get the cached lists.
				filenames.addAll(typeFilenames);
			}
		}
		return filenames;
	}

	/**
	 * Synchronized so that each index is loaded and cached by one thread. A failed load caches
	 * nothing, so the next call tries again.
	 */
	private static synchronized Hashtable<String, List<String>> getIndex(SymbolType type)
		throws SymbolException
	{
		Hashtable<String, List<String>> index = indexes.get(type);
		if (index != null) {
			return index;
		}
		String resource = symbolDir + type.name() + ".txt";
		InputStream stream = SymbolManager.class.getResourceAsStream(resource);
		if (stream == null) {
			throw new SymbolException("SymbolManager: cannot find symbol index " + resource);
		}
		index = new Hashtable<String, List<String>>();
		try {
			// The index files are read as UTF-8 whatever the platform default is.
			BufferedReader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				// lines without a tab (e.g. a blank last line) are skipped
				String[] fields = line.split("\t", 2);
				if (fields.length == 2) {
					// A code on several lines collects all its filenames, in line order.
					List<String> filenames = index.get(fields[0]);
					if (filenames == null) {
						filenames = new ArrayList<String>();
						index.put(fields[0], filenames);
					}
					filenames.add(fields[1]);
				}
			}
			in.close();
		} catch (IOException exc) {
			throw new SymbolException("SymbolManager: cannot read symbol index " + resource + ": " + exc);
		}
		// The index is cached only after the whole file has been read.
		indexes.put(type, index);
		return index;
	}
}
