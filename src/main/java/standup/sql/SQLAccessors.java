package standup.sql;

import java.sql.CallableStatement;
import java.sql.Types;

/**
 * Per-id lookups in the database. Each one calls the stored function of its name, taking one text
 * argument, through SQLUtils' prepareFunction and call helpers; without a connection the helpers
 * print a warning and the lookup gives null (-1 for a number).
 */
public class SQLAccessors
{
	/**
	 * Each function call is prepared on first use against the shared connection and reused after.
	 */
	private static CallableStatement csGetGlossByConcept;
	private static CallableStatement csGetOrthoByWordForm;
	private static CallableStatement csGetPronunciationByWordForm;
	private static CallableStatement csStressStrip;
	private static CallableStatement csGetConceptByLexeme;
	private static CallableStatement csGetPOSByLexeme;
	private static CallableStatement csGetFrequencyByLexeme;
	private static CallableStatement csGetWordFormByLexeme;

	public static String getGlossByConcept(String conceptID)
	{
		// The result type registered here must match what the stored function returns.
		if( csGetGlossByConcept == null )
			csGetGlossByConcept = SQLUtils.prepareFunction("getglossbyconcept", Types.VARCHAR, 1);
		// The argument is a concept id, passed as the function's single text argument.
		return SQLUtils.callStringFunction(csGetGlossByConcept, conceptID);
	}

	public static String getOrthoByWordForm(String wordFormID)
	{
		if( csGetOrthoByWordForm == null )
			csGetOrthoByWordForm = SQLUtils.prepareFunction("getorthobywordform", Types.VARCHAR, 1);
		// The argument is a wordform id, e.g. the value of WordForm.getID().
		return SQLUtils.callStringFunction(csGetOrthoByWordForm, wordFormID);
	}

	public static String getPronunciationByWordForm(String wordFormID)
	{
		if( csGetPronunciationByWordForm == null )
			csGetPronunciationByWordForm = SQLUtils.prepareFunction("getpronunciationbywordform", Types.VARCHAR, 1);
		return SQLUtils.callStringFunction(csGetPronunciationByWordForm, wordFormID);
	}

	/**
	 * The pronunciation with its stress marks ('*' and '~') removed, by the function stressstrip.
	 */
	public static String getStresslessPronunciation(String pronunciation)
	{
		if( csStressStrip == null )
			csStressStrip = SQLUtils.prepareFunction("stressstrip", Types.VARCHAR, 1);
		// The input is a pronunciation string, not an id.
		return SQLUtils.callStringFunction(csStressStrip, pronunciation);
	}

	public static String getConceptByLexeme(String lexemeID)
	{
		if( csGetConceptByLexeme == null )
			csGetConceptByLexeme = SQLUtils.prepareFunction("getconceptbylexeme", Types.VARCHAR, 1);
		return SQLUtils.callStringFunction(csGetConceptByLexeme, lexemeID);
	}

	public static String getPOSByLexeme(String lexemeID)
	{
		if( csGetPOSByLexeme == null )
			csGetPOSByLexeme = SQLUtils.prepareFunction("getposbylexeme", Types.VARCHAR, 1);
		return SQLUtils.callStringFunction(csGetPOSByLexeme, lexemeID);
	}

	/**
	 * The lexeme's SemCor frequency; the function must return integer, the type registered here.
	 */
	public static int getFrequencyByLexeme(String lexemeID)
	{
		if( csGetFrequencyByLexeme == null )
			csGetFrequencyByLexeme = SQLUtils.prepareFunction("getfrequencybylexeme", Types.INTEGER, 1);
		// Without a connection this gives -1, so a caller cannot tell that apart from a stored -1.
		return SQLUtils.callIntFunction(csGetFrequencyByLexeme, lexemeID);
	}

	public static String getWordFormByLexeme(String lexemeID)
	{
		if( csGetWordFormByLexeme == null )
			csGetWordFormByLexeme = SQLUtils.prepareFunction("getwordformbylexeme", Types.VARCHAR, 1);
		return SQLUtils.callStringFunction(csGetWordFormByLexeme, lexemeID);
	}
}
