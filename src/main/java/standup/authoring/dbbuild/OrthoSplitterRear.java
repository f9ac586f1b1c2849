/*
 * main reads every (x,y) row of precond_suffixpronounce_wordform_strict, fetches both wordforms'
 * spellings and pronunciations, and takes as many leading phonemes of y as y has beyond x.
 * getRemainder passes those phonemes in turn to tryToConsume, which strips from the front of y's
 * spelling the first candidate that getPossibleOrthos lists for the phoneme, stepping over '-' and
 * '_' marks. What was stripped is trimmed and stored in column z of that row. Progress and
 * failures go to the console and to a UTF-8 log through one writer, which main opens first and
 * closes in its finally block.
 */
package standup.authoring.dbbuild;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import standup.sql.SQLAccessors;
import standup.sql.SQLUtils;

//Takes each (x,y) wordform pair from precond_suffixpronounce_wordform_strict, consumes the orthography of y
//that spells the leading phonemes y has in front of x's pronunciation, and stores that consumed part in z.
public class OrthoSplitterRear {
    
    /**
     * Log writer opened by main; the helpers get it as a parameter instead of reading this field,
     * and main's own log lines end with \r\n.
     */
    static Writer out = null;

	public static void main(String[] argv) throws Exception {
        // Called before any SQLUtils or SQLAccessors query in the run.
        SQLUtils.initialize();
    
        // Fixed log path; FileOutputStream replaces any earlier log there, and if it cannot be
        // opened main ends before any query is made.
        File file = new File("c:/orthosplitter_rear.log");
        OutputStream fout= new FileOutputStream(file);
        // UTF-8 so spellings outside ASCII are logged as written; the writer may hold text until
        // it is flushed or closed.
        out = new OutputStreamWriter(fout, "UTF-8");
        
        try {
            // Shared by all loop passes; each is reassigned for every pair before it is read.
            String orthoX, orthoY, pronX, pronY, consumed; String[] pronXArr, pronYArr, frontYArr;
            System.out.println("Getting all precond_suffixpronounce_wordform_strict pairs...");
            out.write("Getting all precond_suffixpronounce_wordform_strict pairs...\r\n");
        
            // Each inner list holds column x then column y; ORDER BY x,y fixes the order in which
            // pairs are numbered and logged.
            List<List<String>> ppwfPairs = SQLUtils.getListNStringListFromQuery(2, "SELECT x,y FROM precond_suffixpronounce_wordform_strict ORDER BY x,y");
            System.out.println("Processing " + ppwfPairs.size() + " entries...");
            out.write("Processing " + ppwfPairs.size() + " entries...\r\n");
        
            //for each suffixpronounce_wordform pair
            int count = 0;
            for(Iterator<List<String>> iter = ppwfPairs.iterator(); iter.hasNext(); ) {
                // count is 1-based and starts every console and log entry, so a failure message
                // can be matched to its pair.
                count++;
                System.out.print(count + ") ");
                out.write(count + ") ");
                List<String> ppwfPair = iter.next();
                // Both columns are wordform ids; y is the form whose spelling gets split.
                String wfidX = ppwfPair.get(0);
                String wfidY = ppwfPair.get(1);
            
                // orthoX is used only in the log line below, while orthoY is the spelling that
                // gets consumed.
                orthoX = SQLAccessors.getOrthoByWordForm(wfidX);
                orthoY = SQLAccessors.getOrthoByWordForm(wfidY);
            
                // The pronunciations from getStresslessPronunciation are treated as phoneme
                // symbols separated by single spaces.
                pronX = SQLAccessors.getStresslessPronunciation(SQLAccessors.getPronunciationByWordForm(wfidX));
                pronY = SQLAccessors.getStresslessPronunciation(SQLAccessors.getPronunciationByWordForm(wfidY));
            
                //create the front chunk - the phonemes of pronY to consume when ortho-splitting to 'discover'
                //the Y-ortho-extension
                pronXArr = pronX.split(" ");
                pronYArr = pronY.split(" ");
            
                // Only lengths are compared: y's first (length of y minus length of x) phonemes
                // are taken, with no check that the rest equals x. For y = uh n h a p i and x = h
                // a p i that is 6 - 4 = 2, giving [uh, n]. Equal lengths give an empty array and
                // so an empty z, and a y shorter than x makes the size negative, which throws and
                // ends the run through the finally block.
                frontYArr = new String[pronYArr.length - pronXArr.length];
                for(int ii=0; ii<frontYArr.length; ii++) {
                    frontYArr[ii] = pronYArr[ii];
                }
        
                // remainder is orthoY with the spelling of each front phoneme taken off its start,
                // boundary marks among those letters included.
                String remainder = getRemainder(out, frontYArr, orthoY);
                // The consumed part is the prefix of orthoY not covered by the remainder. Tracing
                // unhappy with [uh, n]: uh takes u (after oo and ou fail), n takes n, the
                // remainder is happy, and 7 - 5 = 2 gives un. If every phoneme fails, the
                // remainder is all of orthoY and z becomes empty.
                consumed = orthoY.substring(0, orthoY.length() - remainder.length()).trim();
        
                // Shows the split as orthoY = consumed-orthoX(pronX), e.g. unhappy =
                // un-happy(...); orthoX is printed from the database, not taken from the
                // remainder.
                System.out.println(orthoY + " = " + consumed + "-" + orthoX + "(" + pronX + ")");
                out.write(orthoY + " = " + consumed + "-" + orthoX + "(" + pronX + ")\r\n");
        
                //quotes are doubled so spellings with apostrophes stay inside the SQL literals
                SQLUtils.executeArbitraryStatement("UPDATE precond_suffixpronounce_wordform_strict SET z = '" + consumed.replace("'", "''") + "' where x='" + wfidX.replace("'", "''") + "' AND y='" + wfidY.replace("'", "''") + "'"); 
            }    
        
        
            // Reached only once every pair has been processed; an exception skips it and goes
            // straight to closing the log.
            System.out.println("Done!");
            out.write("Done!\r\n");
        } finally {
            // Closing flushes the UTF-8 writer, so the log is kept when an exception ends the run.
            out.close();
        }
    }
    
    //returns what is left of orthoY after consuming the spelling of each of the given phonemes
    public static String getRemainder(Writer out, String[] phonemes, String orthoY) throws IOException {
        // The phoneme list is rendered once, and only failure messages use it.
        String phonString = buildPhonemeArrayString(phonemes);
        
        String orthoSoFar = orthoY;
        // Phonemes are consumed strictly left to right, each from the front of whatever the
        // earlier ones left.
        for(int ii=0; ii<phonemes.length; ii++) {
            String attempt = tryToConsume(out, phonemes[ii], orthoSoFar);
            
            // A failed phoneme leaves orthoSoFar unchanged and the loop goes on, so the next
            // phoneme is matched against the same text and the consumed prefix simply lacks that
            // phoneme's spelling.
            if(attempt != null) orthoSoFar = attempt;
            else {
                System.out.println("(failed: pronX:" + phonString + ", orthoY:" + orthoY + ")");
                out.write("(failed: pronX:" + phonString + ", orthoY:" + orthoY + ")\r\n");
            }
        }
        
        // Always a suffix of orthoY; with an empty phoneme array it is orthoY itself.
        return orthoSoFar;
    }
    
    /**
     * Returns orthoSoFar without the first fitting spelling of the phoneme, or null after logging
     * when none fits. Candidates are tried in getPossibleOrthos order and the first that prefixes
     * orthoSoFar with '-' and '_' removed wins, so where a longer spelling is listed before a
     * shorter one sharing its start, the longer is taken: for b, bb is tried before b, so bbc
     * becomes c. A phoneme with no list gets an empty list and always fails.
     */
    public static String tryToConsume(Writer out, String phoneme, String orthoSoFar) throws IOException {
        List<String> possibleOrthos = getPossibleOrthos(phoneme);
        
        for(int jj=0; jj<possibleOrthos.size(); jj++)
            if(orthoSoFar.replaceAll("-","").replaceAll("_","").startsWith(possibleOrthos.get(jj))) {
                // The first guess takes as many raw characters as the candidate has letters; marks
                // inside that span leave it short of letters. Because the stripped text starts
                // with the candidate, enough characters exist for both this substring and the
                // widening below.
                String consumed = orthoSoFar.substring(0,possibleOrthos.get(jj).length()); 
                // Widened until it holds all the candidate's letters, so every mark among them counts.
                while (consumed.replaceAll("-","").replaceAll("_","").length() < possibleOrthos.get(jj).length())
                    consumed = orthoSoFar.substring(0, consumed.length() + 1);
                // Marks right after the candidate's last letter are not counted, so in n-happy
                // matched by n the mark stays and -happy is returned; the next call strips it when
                // matching.
                int numberOfBoundaryCharsInConsumed = consumed.length() - consumed.replaceAll("-","").replaceAll("_","").length();
                // Skips the candidate plus the boundary marks counted in it, e.g. "a-b" matched by
                // "ab" has one mark, so three characters are removed.
                return orthoSoFar.substring(possibleOrthos.get(jj).length() + numberOfBoundaryCharsInConsumed);
        }
        
            
    // Reached when no candidate fits, including an empty list; the message has no line end, and
    // getRemainder's failure line follows it.
    System.out.print("\nCouldn't handle phon:'" + phoneme + "' with poss.orthos:" + possibleOrthos + " and orthoSoFar:" + orthoSoFar + " ");
        out.write("\r\nCouldn't handle phon:'" + phoneme + "' with poss.orthos:" + possibleOrthos + " and orthoSoFar:" + orthoSoFar + " ");
        return null;
    }
    
    /**
     * Maps a phoneme symbol to candidate spellings in priority order; tryToConsume takes the first
     * that fits, so moving an entry changes results. Branches are tested top to bottom and most
     * compare the whole symbol, while the ii, ir and uu branches accept any symbol starting with
     * those letters. Each call builds a new list.
     */
    public static List<String> getPossibleOrthos(String phoneme) {
        List<String> possibleOrthos = new LinkedList<String>();
        
        if(phoneme.equals("?")) {
            possibleOrthos.add("ght");
            possibleOrthos.add("ct");
            possibleOrthos.add("bt");
            possibleOrthos.add("te");
            possibleOrthos.add("tt");
            possibleOrthos.add("th");
            possibleOrthos.add("d");
            possibleOrthos.add("t");
            possibleOrthos.add("z");
        } else if(phoneme.equals("a")) {
            possibleOrthos.add("i");
            possibleOrthos.add("ah");
            possibleOrthos.add("au");
            possibleOrthos.add("a");
        } else if(phoneme.equals("ae")) {
            possibleOrthos.add("igh");
            possibleOrthos.add("eye");
            possibleOrthos.add("ay");
            possibleOrthos.add("ui");
            possibleOrthos.add("uy");
            possibleOrthos.add("ai");
            possibleOrthos.add("ie");
            possibleOrthos.add("i");
            possibleOrthos.add("y");
            possibleOrthos.add("ei");
            possibleOrthos.add("ey");
            possibleOrthos.add("e");
            possibleOrthos.add("o");
        } else if(phoneme.equals("aer")) {
            possibleOrthos.add("ye");
            possibleOrthos.add("ie");
            possibleOrthos.add("i");
        } else if(phoneme.equals("ai")) {
            possibleOrthos.add("is");
            possibleOrthos.add("ei");
            possibleOrthos.add("ui");
            possibleOrthos.add("i");
            possibleOrthos.add("y");
        } else if(phoneme.equals("ar")) {
            possibleOrthos.add("ea");
            possibleOrthos.add("ua");
            possibleOrthos.add("ah");
            possibleOrthos.add("a");
            possibleOrthos.add("e");
            possibleOrthos.add("oi");
        } else if(phoneme.equals("b")) { 
            possibleOrthos.add("bb");
            possibleOrthos.add("b");
        } else if(phoneme.equals("ch")) { 
            possibleOrthos.add("cz");
            possibleOrthos.add("tch");
            possibleOrthos.add("ch");
            possibleOrthos.add("c");
            possibleOrthos.add("t");
        } else if(phoneme.equals("d")) {
            possibleOrthos.add("de");
            possibleOrthos.add("th");
            possibleOrthos.add("ld");
        possibleOrthos.add("dd");
        possibleOrthos.add("d");
        } else if(phoneme.equals("dh")) {
            possibleOrthos.add("th");
        } else if(phoneme.equals("e")) {
            possibleOrthos.add("ai");
            possibleOrthos.add("ue");
            possibleOrthos.add("ie");
            possibleOrthos.add("u");
            possibleOrthos.add("ea");
            possibleOrthos.add("e");
            possibleOrthos.add("a");
        } else if(phoneme.equals("ei")) {
            possibleOrthos.add("eigh");
            possibleOrthos.add("aye");
            possibleOrthos.add("ay");
            possibleOrthos.add("ai");
            possibleOrthos.add("ee");
            possibleOrthos.add("ea");
            possibleOrthos.add("ey");
            possibleOrthos.add("ei");
            possibleOrthos.add("ae");
            possibleOrthos.add("au");
            possibleOrthos.add("e");
            possibleOrthos.add("a");
            
        } else if(phoneme.equals("eir")) {
            possibleOrthos.add("hei");  //heir
            possibleOrthos.add("ae");   //aerie
            possibleOrthos.add("ai");
        possibleOrthos.add("ay");
            possibleOrthos.add("ea");
            possibleOrthos.add("eh");
            possibleOrthos.add("ey");
            possibleOrthos.add("a");    //area
            possibleOrthos.add("e");    //ere
            
        } else if(phoneme.equals("er")) {
            possibleOrthos.add("ea");
            possibleOrthos.add("e");
        } else if(phoneme.equals("f")) {
            possibleOrthos.add("lf");
        possibleOrthos.add("ff");
        possibleOrthos.add("f");
            possibleOrthos.add("gh"); //enough
            possibleOrthos.add("ph");
        } else if(phoneme.equals("g")) {
            possibleOrthos.add("tg");
            possibleOrthos.add("gh");
            possibleOrthos.add("gg");
            possibleOrthos.add("g"); 
        possibleOrthos.add("x");
        } else if(phoneme.equals("h")) {
      possibleOrthos.add("j");  //for pyjama
            possibleOrthos.add("wh");
            possibleOrthos.add("h");
        } 
        else if(phoneme.equals("hw")) {
            possibleOrthos.add("wh");
        } 
        else if(phoneme.equals("i") || phoneme.startsWith("ii")) {
            possibleOrthos.add("hi");
            possibleOrthos.add("ae");
            possibleOrthos.add("ai");
            possibleOrthos.add("eo");  //people
            possibleOrthos.add("ui");  //quiche
            possibleOrthos.add("a");
            possibleOrthos.add("ei");  //caffeine
      possibleOrthos.add("ey");
            possibleOrthos.add("ee");
            possibleOrthos.add("ea");
            possibleOrthos.add("ia");
            possibleOrthos.add("ie");
      possibleOrthos.add("ii");
            possibleOrthos.add("i");
            possibleOrthos.add("e");
            possibleOrthos.add("y");   //piggy
            possibleOrthos.add("u");
            
        } else if(phoneme.startsWith("ir")) {
            possibleOrthos.add("ea");
            possibleOrthos.add("ee");
            possibleOrthos.add("ei");
            possibleOrthos.add("i");
            possibleOrthos.add("e");
        } else if(phoneme.equals("jh")) {
            possibleOrthos.add("ge");   //pillage
            possibleOrthos.add("g");
            possibleOrthos.add("j");
            possibleOrthos.add("dg");
      possibleOrthos.add("dj");
            possibleOrthos.add("d");
            
        } else if(phoneme.equals("k")) {
            possibleOrthos.add("ke");
            possibleOrthos.add("kh");   //khat
            possibleOrthos.add("lk");   //walk
            possibleOrthos.add("h");
            possibleOrthos.add("dk");
            possibleOrthos.add("ck");
            possibleOrthos.add("ch");
      possibleOrthos.add("cc");
            possibleOrthos.add("c");
            possibleOrthos.add("k");
            possibleOrthos.add("q");
            possibleOrthos.add("x");
        } else if(phoneme.equals("l")) { 
      possibleOrthos.add("lle");
      possibleOrthos.add("ll");
            possibleOrthos.add("le");
            possibleOrthos.add("el");
            possibleOrthos.add("l");
        } else if(phoneme.equals("m")) { 
        possibleOrthos.add("lm");
            possibleOrthos.add("mb");
      possibleOrthos.add("mm");
            possibleOrthos.add("em");
      possibleOrthos.add("me");
          possibleOrthos.add("m");
        } else if(phoneme.equals("n")) {
            possibleOrthos.add("nne");
            possibleOrthos.add("hn");   //Johnny
            possibleOrthos.add("mp");
            possibleOrthos.add("ng");
            possibleOrthos.add("nd");
      possibleOrthos.add("ne");
      possibleOrthos.add("nn");
            possibleOrthos.add("gn");
            possibleOrthos.add("kn");
            possibleOrthos.add("n");
        } else if(phoneme.equals("ng")) {
        possibleOrthos.add("ngue");
      possibleOrthos.add("ng");
      possibleOrthos.add("n");
        } else if(phoneme.equals("ou")) {
        possibleOrthos.add("hau");
        possibleOrthos.add("eau");
        possibleOrthos.add("eou");
            possibleOrthos.add("wo");
            possibleOrthos.add("ou");
            possibleOrthos.add("ow");
            possibleOrthos.add("oh");
            possibleOrthos.add("oo");
      possibleOrthos.add("oa");
            possibleOrthos.add("au");
            possibleOrthos.add("ew");
            possibleOrthos.add("o");
        }
        else if(phoneme.equals("our")) {
        possibleOrthos.add("oo");
        possibleOrthos.add("ou");
            possibleOrthos.add("oa");
            possibleOrthos.add("au");
            possibleOrthos.add("o");
            possibleOrthos.add("wo");
        }
        else if(phoneme.equals("ow")) {
            possibleOrthos.add("ao");
      possibleOrthos.add("au");
      possibleOrthos.add("ou");
            possibleOrthos.add("ow");
            possibleOrthos.add("o");
        }
        else if(phoneme.equals("owr")) {
      possibleOrthos.add("owe");
            possibleOrthos.add("ou");
        }
        else if(phoneme.equals("oo")) {
        possibleOrthos.add("oa");
      possibleOrthos.add("ou");
            possibleOrthos.add("ow");
        possibleOrthos.add("ho");
      possibleOrthos.add("he");
            possibleOrthos.add("au");
            possibleOrthos.add("aw");
            possibleOrthos.add("a");
            possibleOrthos.add("e");
            possibleOrthos.add("o");
        }
        else if(phoneme.equals("oi")) {
            possibleOrthos.add("uoy");
        possibleOrthos.add("oi");
            possibleOrthos.add("oy");
            possibleOrthos.add("eud");
        }
        else if(phoneme.equals("or")) {
        possibleOrthos.add("o");
            possibleOrthos.add("a");
        }
        
        else if(phoneme.equals("p")) { 
        possibleOrthos.add("pe");
      possibleOrthos.add("pp");
            possibleOrthos.add("p");
        } else if(phoneme.equals("r")) { 
      possibleOrthos.add("l");    //colonel
            possibleOrthos.add("wr");
            possibleOrthos.add("ur");
            possibleOrthos.add("ar");
      possibleOrthos.add("er");
            possibleOrthos.add("ir");
            possibleOrthos.add("re");
            possibleOrthos.add("r");
        } else if(phoneme.equals("s")) { 
            possibleOrthos.add("ss");
            possibleOrthos.add("ps");
      possibleOrthos.add("sc");
            possibleOrthos.add("se");
            possibleOrthos.add("st");
            possibleOrthos.add("ce");
            possibleOrthos.add("c");
            possibleOrthos.add("s");
            possibleOrthos.add("t");
        } else if(phoneme.equals("sh")) { 
            possibleOrthos.add("sch");
            possibleOrthos.add("ss");
            possibleOrthos.add("sh");
            possibleOrthos.add("ch");
            possibleOrthos.add("tio");
            possibleOrthos.add("ti");
      possibleOrthos.add("c");
            possibleOrthos.add("s");
        } else if(phoneme.equals("t")) { 
            possibleOrthos.add("ed");
      possibleOrthos.add("tt");
      possibleOrthos.add("tw");
      possibleOrthos.add("pt");
      possibleOrthos.add("th");
      possibleOrthos.add("t");
        } else if(phoneme.equals("t^")) { 
      possibleOrthos.add("rr");
            possibleOrthos.add("wr");
            possibleOrthos.add("rh");
      possibleOrthos.add("r");
        } else if(phoneme.equals("th")) {
            possibleOrthos.add("th");
        } else if(phoneme.startsWith("uu")) { 
            possibleOrthos.add("ough"); //for through
            possibleOrthos.add("oo");
            possibleOrthos.add("ue");
            possibleOrthos.add("ui");
      possibleOrthos.add("ou");
            possibleOrthos.add("eu"); 
            possibleOrthos.add("u");
            possibleOrthos.add("o");
            possibleOrthos.add("ew");
        } else if(phoneme.equals("uh")) { 
      possibleOrthos.add("oo");
      possibleOrthos.add("ou");
            possibleOrthos.add("u");
            possibleOrthos.add("o");
        } else if(phoneme.equals("ur")) { 
      possibleOrthos.add("eu");
            possibleOrthos.add("ou");
            possibleOrthos.add("uo");
            possibleOrthos.add("u"); 
        } else if(phoneme.equals("ur;")) { 
      possibleOrthos.add("u");
      possibleOrthos.add("oo");
        } else if(phoneme.equals("v")) { 
      possibleOrthos.add("ve");
      possibleOrthos.add("v");
            possibleOrthos.add("w");
            possibleOrthos.add("f");
        } else if(phoneme.equals("w")) { 
            possibleOrthos.add("u");
            possibleOrthos.add("w");
        } else if(phoneme.equals("x")) { 
            possibleOrthos.add("ch");    //bach, loch, chutzpah
        } else if(phoneme.equals("y")) { 
            possibleOrthos.add("i");
            possibleOrthos.add("u");
            possibleOrthos.add("y");
        } else if(phoneme.equals("z")) { 
      possibleOrthos.add("se");  //advertise, paradise
       possibleOrthos.add("ss");
      possibleOrthos.add("si");
      possibleOrthos.add("zz");
            possibleOrthos.add("j");
            possibleOrthos.add("g");
            possibleOrthos.add("z");
            possibleOrthos.add("s");
            possibleOrthos.add("x");    //for Xena!
        } else if(phoneme.equals("zh")) { 
            possibleOrthos.add("g");    //beige, massage
            possibleOrthos.add("j");
            possibleOrthos.add("z");
            possibleOrthos.add("s");
        }
        
        //reduced vowels
        else if(phoneme.equals("@")) { 
            possibleOrthos.add("ou");   //famous
            possibleOrthos.add("ae");
            possibleOrthos.add("a");
            possibleOrthos.add("e");
            possibleOrthos.add("i");
            possibleOrthos.add("o");    //bonanza
            possibleOrthos.add("u");
            possibleOrthos.add("hi");
        } else if(phoneme.equals("@@r")) { 
            possibleOrthos.add("ou");
            possibleOrthos.add("i");
            possibleOrthos.add("o");
            possibleOrthos.add("u");
            possibleOrthos.add("y");
        } else if(phoneme.equals("@r")) { 
      possibleOrthos.add("oo");
            possibleOrthos.add("a");
            possibleOrthos.add("e");
            possibleOrthos.add("i");
            possibleOrthos.add("o");
            possibleOrthos.add("u");
            possibleOrthos.add("re");
        }
        
        //syllabic consonants
        else if(phoneme.equals("m!")) {
            possibleOrthos.add("m");
        } else if(phoneme.equals("n!")) {
            possibleOrthos.add("ne");
            possibleOrthos.add("ing");
            possibleOrthos.add("ion");
            possibleOrthos.add("en");
      possibleOrthos.add("ian");
            possibleOrthos.add("on");
            possibleOrthos.add("an");
            possibleOrthos.add("in");
            possibleOrthos.add("ern"); //concern
            possibleOrthos.add("n");
        } else if(phoneme.equals("l!")) {
            possibleOrthos.add("le");
            possibleOrthos.add("tl");  //bottle
        possibleOrthos.add("l");
      possibleOrthos.add("ial");
      possibleOrthos.add("all");
            possibleOrthos.add("al");
            possibleOrthos.add("el");
            possibleOrthos.add("il");
            possibleOrthos.add("ol");
            possibleOrthos.add("ul");
        } else { 
            // An unknown symbol is reported on stderr and gets an empty list, which makes
            // tryToConsume fail for it.
            System.err.println("Unhandled phoneme: " + phoneme);
        }
        return possibleOrthos;
    }
    
    private static String buildPhonemeArrayString(String[] phonemes) {
        // Renders e.g. [uh,n]; an empty array gives [].
        String phonString = "[";
        
        for(int ii=0; ii<phonemes.length; ii++) {
            phonString += phonemes[ii];
            if(ii < (phonemes.length - 1)) phonString += ",";
        }
        
        phonString += "]";
        
        return phonString;
    }
}
