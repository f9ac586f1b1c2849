/*
 * Scores how alike two phonetic transcriptions are and writes pairs of word forms scoring at or
 * above a threshold to a tab-separated file. The constructor loads a phoneme substitution cost
 * matrix and caches every word form from the database. evaluate runs editDistance over
 * space-separated phoneme tokens and maps the distance to a score in (0,1].
 * getPartialHomophonesSQL and getPartialHomophones compare one base form with every other form,
 * taking them from a fresh query or from the cache respectively. main runs the SQL variant once
 * for each cached form.
 */
package standup.authoring.dbbuild;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import standup.sql.SQLUtils;

/** Codifies a task for finding partial homophones */
public class HomophoneMatcher
{
    /**
     * Filled by the constructor from the database, or by readWordFormsFromFile; main walks it by
     * index.
     */
    List<CachedWF> cachedWordForms;
    /**
     * subCosts[i][j] is the cost of replacing phoneme i with phoneme j, with both indices taken
     * from indexMap.
     */
    double[][] subCosts;
    /**
     * Maps each phoneme symbol in the cost file header to its row and column index.
     */
    Hashtable<String,Integer> indexMap;
    /**
     * Weight in evaluate; a larger value pushes scores toward 1 for the same edit distance.
     */
    double LAMBDA1;
    /**
     * Minimum score, inclusive, for a pair to be written out.
     */
    double threshold;

    /** Read in all wordforms from the SQL query and cache them. */
    void readWordFormsFromSQL()
    {
        cachedWordForms = new LinkedList<CachedWF>();
        try
        {
            // Each row holds id, the phonetic form with stress removed by the database function
            // stressstrip, and the spelling, ordered by id.
            List<List<String>> wfs = SQLUtils.getListNStringListFromQuery(3,"SELECT id,stressstrip(phon),ortho FROM wordform ORDER by id");
            for (int ii=0;ii<wfs.size();ii++)
            {
                List<String> wfDetails = wfs.get(ii);
                cachedWordForms.add(new CachedWF(wfDetails.get(0),wfDetails.get(1),wfDetails.get(2)));
            }
        }
        catch (Exception exc)
        {
            // The exception is wrapped and rethrown, so a failed query makes the constructor fail.
            throw new RuntimeException("Unable to read in wordforms from the database", exc);
        }
    }
    
    /** Read in all wordforms from the file and cache them. */
    void readWordFormsFromFile(String wordformFile)
    {
        cachedWordForms = new LinkedList<CachedWF>();
        try
        {
            BufferedReader in = new BufferedReader(new FileReader(wordformFile));
            String entry;
            while ((entry = in.readLine())!=null)
            {
                String[] entrytokens = entry.split(",");
                // Each line must hold at least three comma-separated fields, id, phon and ortho;
                // any further fields are ignored.
                cachedWordForms.add(new CachedWF(entrytokens[0],entrytokens[1],entrytokens[2]));
            }
            in.close();
        }
        catch (IOException exc)
        {
            System.err.println("Unable to read in wordforms: unknown IO exception!");
            exc.printStackTrace();
        }
    }
    
    /** Read a substitution cost matrix from file */
    void readSubCosts(String subcostFile)
    {
        try
        {
            BufferedReader in = new BufferedReader(new FileReader(subcostFile));
            // The file layout is a header whose first cell is skipped and whose remaining cells
            // are phonemes, then one row per phoneme. For example, the header ",a,b" maps a to 0
            // and b to 1, and the row "b,0.5,0" sets subCosts[1][0]=0.5 and subCosts[1][1]=0.
            indexMap = new Hashtable<String,Integer>();
            //read the first line to build up the phoneme-to-index mapping
            String entry = in.readLine();
            String[] entrytokens = entry.split(",");
            for (int ii=1;ii<entrytokens.length;ii++)
            {
                indexMap.put(entrytokens[ii],ii-1);
            }
            String[] phonemes = new String[indexMap.size()];
            for (int ii=0;ii<phonemes.length;ii++)
            {
                phonemes[ii] = entrytokens[ii+1];
            }
            //then, fill in the appropriate substitution costs
            subCosts = new double[indexMap.size()][indexMap.size()];
            // Exactly as many rows are read as there are header phonemes. Rows may come in any
            // order, because each row's first cell is looked up in indexMap.
            for (int ii=0;ii<indexMap.size();ii++)
            {
                entry = in.readLine();
                entrytokens = entry.split(",");
                String rowToken = entrytokens[0];
                int rowNumber = (indexMap.get(rowToken)).intValue();
                for (int jj=1;jj<entrytokens.length;jj++)
                {
                    subCosts[rowNumber][jj-1] = Double.parseDouble(entrytokens[jj]);
                }
                    
            }
            in.close();

        }
        catch (FileNotFoundException exc)
        {
            System.err.println("Unable to read in substitution costs: file not found!");
            exc.printStackTrace();
        }
        catch (IOException exc)
        {
            System.err.println("Unable to read in substitution costs: unknown IO exception!");
            exc.printStackTrace();
        }
    }

    /** To generate a file that contains the list of partial homophones */
    public static void main(String[] argv) throws Exception
    {
        SQLUtils.initialize();
        // LAMBDA1 is 0.6 and the threshold is 0.75.
        HomophoneMatcher hm = new HomophoneMatcher(0.6,0.75);
        // The double 0.60 is concatenated as "0.6", so argv[0]="out" names the file out_0.6new.
        OutputStream fout= new FileOutputStream (new File(argv[0] + "_" + 0.60 + "new"));
        Writer out = new OutputStreamWriter (fout, "UTF-8");

        for (int ii=0;ii<hm.cachedWordForms.size();ii++)
        {
        	System.out.print(ii); System.out.print(") ");
            // Each cached form is compared against a fresh query of the whole table, using the
            // fine-tuned costs.
            hm.getPartialHomophonesSQL(out, hm.cachedWordForms.get(ii),true);
        }
        out.close();
        fout.close();

        System.out.println("Done!");
    }

    /** Gets the threshold that describes whether a phon pair is homophonic */
    public double getThreshold() 
    {
        return threshold;
    }

    /** Sets the threshold that describes whether a phon pair is homophonic */
    public void setThreshold(double threshold) 
    {
        this.threshold = threshold;
    }
    
    /** Main constructor for this class */
    HomophoneMatcher(double LAMBDA1,double threshold)
    {
        // The cost file path is fixed. If it cannot be read, the error is printed and subCosts
        // stays null, so only unit costs (useFineTunedValues false) can be used; fine-tuned
        // scoring then throws.
        readSubCosts("c:/costs_10-08-06.csv");
        readWordFormsFromSQL();
        this.LAMBDA1 = LAMBDA1;
        this.threshold = threshold;
    }

    /**
     * The score is L*n/(L*n+s), where n is the longer token count and s is the edit distance. For
     * example, "k a t" against "k a p" with unit costs gives s=1 and n=3, so 1.8/2.8≈0.643, below
     * 0.75. Identical strings give s=0 and a score of 1.
     */
    public double evaluate(String xString,String yString,boolean useFineTunedValues) 
    {
        String[] x = xString.split(" ");
        String[] y = yString.split(" ");
        double[][] t = editDistance(x,y,useFineTunedValues);
        // Clamping at zero keeps the score at most 1 even if fine-tuned costs produce a negative
        // distance.
        double s = Math.max(0.0, t[x.length][y.length]);
        return LAMBDA1*Math.max(x.length, y.length) / ( LAMBDA1*Math.max(x.length,y.length) + s );
    }

    double subCost(String phonX,String phonY,boolean useFineTunedValues)
    {
        if (useFineTunedValues)
            return subCosts[indexMap.get(phonX).intValue()][indexMap.get(phonY).intValue()];
        else
        {
            if (phonX.equals(phonY))
                return 0;
            else return 1;
        }
    }

    double delCost(String phonX)
    {
        // Deletion and insertion cost 1 whatever the phoneme, even when fine-tuned substitutions
        // are used.
        return 1;
    }

    double insCost(String phonY)
    {
        return 1;
    }

    /**
     * Dynamic programming table: T[i][j] is the cheapest way to turn the first i tokens of X into
     * the first j tokens of Y. With unit costs, X=[k,a,t] and Y=[k,a] give T[3][2]=1, deleting t.
     */
    double[][] editDistance(String[] X,String[] Y, boolean useFineTunedValues)
    {
    	// get the lengths of the two strings
        int M=X.length;
        int N=Y.length;
        //declare the distances matrix
        double[][] T=new double[M+1][N+1];

        //initialize the row attached to the boundary
        T[0][0]=0;
        for (int J=1;J<=N; J++)
        {
            // The top row uses insertions only, so with unit costs T[0][J]=J.
            T[0][J]=T[0][J-1]+insCost(Y[J-1]);
        }
        //run through the rest of the matrix and fill it in
        for (int I=1;I<=M; I++)
        {
            // The first column uses deletions only, so with unit costs T[I][0]=I.
            T[I][0]=T[I-1][0]+delCost(X[I-1]);
            for (int J=1;J<=N; J++)
            {
                // Each cell takes the cheapest of three moves: substitution from the diagonal,
                // deletion from above, insertion from the left.
                T[I][J]=Math.min(T[I-1][J-1]+subCost(X[I-1],Y[J-1],useFineTunedValues),
                                 Math.min(T[I-1][J]+delCost(X[I-1]),
                                          T[I][J-1]+insCost(Y[J-1])));
            }
        }
        return T;
    }

    /** Trace back through the edit distance table to build the alignment */
    List<AlignmentUnit> calculateAlignment(String[] X,String[] Y,double[][] T,boolean useFineTunedValues)
    {
        // The traceback walks from the end, so addFirst leaves Z in left-to-right order.
        LinkedList<AlignmentUnit> Z = new LinkedList<AlignmentUnit>();
        int I = X.length;
        int J = Y.length;
        while (!((I==0)||(J==0))) 
        {
            // Exact double equality holds here because the same sums that filled T are recomputed.
            // When several moves fit, substitution wins, then deletion, then insertion.
            if (T[I][J]==T[I-1][J-1]+subCost(X[I-1],Y[J-1],useFineTunedValues))
            {
                //aligned X[i] to Y[j]
                Z.addFirst(new AlignmentUnit(X[I-1],Y[J-1]));
                I--; J--;
            }
            else if (T[I][J]==T[I-1][J]+delCost(X[I-1]))
            {
                //aligned X[i] to null
                Z.addFirst(new AlignmentUnit(X[I-1],null));
                I--;
            }
            else
            {
                //aligned null to Y[j]
                Z.addFirst(new AlignmentUnit(null,Y[J-1]));
                J--;
            }
        }
        // Once one side is used up, the leftover tokens of the other side pair with null; for
        // example, X=[a,b] and Y=[] give (a,null),(b,null).
        while (I!=0)
        {
            Z.addFirst(new AlignmentUnit(X[I-1],null));
            I--;
        }
        while (J!=0)
        {
            Z.addFirst(new AlignmentUnit(null,Y[J-1]));
            J--;
        }
        return Z;
    }

    /** reads from the database */
    public void getPartialHomophonesSQL(Writer out, CachedWF baseWF, boolean useFineTunedValues) throws IOException
    {
        int newMatch = 0,cachedMatch = 0;
        // Read once into a local variable, which shadows the field for the rest of the method.
        double threshold = getThreshold();

        long startTime = System.currentTimeMillis();

        String baseID = baseWF.id;
        String basePhon = baseWF.phon;
        String baseOrtho = baseWF.ortho;
        
        try
        {
            List<List<String>> wfs = SQLUtils.getListNStringListFromQuery(3,"SELECT id,stressstrip(phon),ortho FROM wordform ORDER by id");
            for (int ii=0;ii<wfs.size();ii++)
            {
                List<String> wfDetails = wfs.get(ii);
                String currentID = wfDetails.get(0);
                String currentPhon = wfDetails.get(1);
                String currentOrtho = wfDetails.get(2);
                // The base form is skipped by id, so another form with the same phonetic form
                // still matches.
                if (!(baseID.equals(currentID)))
                {
                    double score;
                    {
                        // Equal phonetic forms get score 1 directly, without building the edit
                        // distance table.
                        if (basePhon.equals(currentPhon))
                            score = 1;
                        else
                            score = evaluate(basePhon, currentPhon,useFineTunedValues);
                        if (score >= threshold) 
                        {
                            // Output line: base id, spelling and phon, then the other form's id,
                            // spelling and phon, then the score, tab-separated and ending in CRLF.
                            out.write(baseID + "\t"
                                            + baseOrtho + "\t"
                                            + basePhon + "\t"
                                            + currentID + "\t"
                                            + currentOrtho + "\t"
                                            + currentPhon + "\t"
                                            + score + "\r\n");
                            newMatch++;
                        }
                    }
                }
            }
        }
        catch (Exception exc)
        {
            // Any failure, including a write error or costs that could not be read, ends the run.
            throw exc;
        }
        
        long finishTime = System.currentTimeMillis();
        System.out.println("For '" + baseID + "', new matches=" + newMatch + ", cached matches=" + cachedMatch + ", time=" + (finishTime - startTime) + " milliseconds");        
    }
    
    /** reads from memory */
    public void getPartialHomophones(Writer out, CachedWF baseWF, boolean useFineTunedValues) 
    {
        int newMatch = 0,cachedMatch = 0;
        double threshold = getThreshold();

        long startTime = System.currentTimeMillis();

        String baseID = baseWF.id;
        String basePhon = baseWF.phon;
        String baseOrtho = baseWF.ortho;
        
        try
        {
              // Same comparison as getPartialHomophonesSQL, but over the in-memory cache, so no
              // query runs for each base form.
              for (int ii=0;ii<cachedWordForms.size();ii++)
              {
                  CachedWF currentWF = cachedWordForms.get(ii);
                  String currentID = currentWF.id;
                  String currentPhon = currentWF.phon;
                  String currentOrtho = currentWF.ortho;
                  if (!(baseID.equals(currentID)))
                  {
                      double score;
                      {
                          if (basePhon.equals(currentPhon))
                              score = 1;
                          else
                              score = this.evaluate(basePhon, currentPhon,useFineTunedValues);
                          if (score >= threshold) 
                          {
                              out.write(baseID + "\t"
                                              + baseOrtho + "\t"
                                              + basePhon + "\t"
                                              + currentID + "\t"
                                              + currentOrtho + "\t"
                                              + currentPhon + "\t"
                                              + score + "\r\n");
                              newMatch++;
                          }
                      }
                  }
              }
        }
        catch (IOException exc)
        {
            // A write failure abandons the remaining forms, but the summary line below is still
            // printed.
            exc.printStackTrace();
        }
        
        long finishTime = System.currentTimeMillis();
        System.out.println("For '" + baseID + "', new matches=" + newMatch + ", cached matches=" + cachedMatch + ", time=" + (finishTime - startTime) + " milliseconds");        
    }

}
