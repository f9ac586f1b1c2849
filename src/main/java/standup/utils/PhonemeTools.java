/*
 * Tells whether a space-separated phoneme transcription starts with a vowel by checking its first
 * token against a fixed set of vowel symbols, filled once when the class loads.
 */
package standup.utils;

import java.util.LinkedList;
import java.util.List;

public class PhonemeTools {

    /**
     * Matching is exact and whole-token, so any symbol not listed here counts as not a vowel.
     */
    private static List<String> vowelTokens = new LinkedList<String>();
    static { vowelTokens.add("@");
	     vowelTokens.add("@@r");
	     vowelTokens.add("@r");
	     vowelTokens.add("a");
	     vowelTokens.add("aa");
	     vowelTokens.add("aai");
	     vowelTokens.add("ae");
	     vowelTokens.add("aer");
	     vowelTokens.add("ah");
	     vowelTokens.add("ai");
	     vowelTokens.add("ar");
	     vowelTokens.add("e");
	     vowelTokens.add("eh");
	     vowelTokens.add("ei");
	     vowelTokens.add("eir");
	     vowelTokens.add("er");
	     vowelTokens.add("i");
	     vowelTokens.add("ie");
	     vowelTokens.add("ii");
	     vowelTokens.add("ii;");
	     vowelTokens.add("iir");
	     vowelTokens.add("ir");
	     vowelTokens.add("ir;");
	     vowelTokens.add("iu");
	     vowelTokens.add("iu3");
	     vowelTokens.add("iur");
	     vowelTokens.add("iy");
	     vowelTokens.add("l!");
	     vowelTokens.add("m!");
	     vowelTokens.add("n!");
	     vowelTokens.add("oa");
	     vowelTokens.add("oi");
	     vowelTokens.add("oo");
	     vowelTokens.add("oou");
	     vowelTokens.add("oow");
	     vowelTokens.add("or");
	     vowelTokens.add("ou");
	     vowelTokens.add("oul");
	     vowelTokens.add("our");
	     vowelTokens.add("ouw");
	     vowelTokens.add("ow");
	     vowelTokens.add("u");
	     vowelTokens.add("uh");
	     vowelTokens.add("ur");
	     vowelTokens.add("uu");
	     vowelTokens.add("uu;");
	     vowelTokens.add("uul");
	     vowelTokens.add("uw");
	   }
    
    public static boolean startsWithVowel(String phon) {
	// Only the first space-delimited token is looked up, e.g. "ai t" gives "ai", which is listed,
	// so true; a leading space makes the first token empty, giving false, and null input throws.
	return vowelTokens.contains(phon.split(" ")[0]);
    }
}
