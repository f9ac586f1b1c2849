package standup.lexicon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A spelling given as a sequence of words, e.g. "ice" "cream" for the
 * compound ice cream. Equal sequences hold equal words in the same order,
 * so a WordSequence can key the Dictionary's spelling index.
 */
public class WordSequence implements Comparable<WordSequence>, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Never null. An empty sequence has no words and prints as an empty string.
     */
    private final List<WordString> words = new ArrayList<WordString>();

    /**
     * An empty sequence; words are appended with add.
     */
    public WordSequence()
    {
    }

    public WordSequence(String word)
    {
        add(word);
    }

    /**
     * Appends one word; the string is not split at spaces.
     */
    public void add(String word)
    {
        words.add(new WordString(word));
    }

    /**
     * Returns the backing list itself; changes through it alter this sequence.
     */
    public List<WordString> getList()
    {
        // Changing the list also changes the hash code, so a sequence used as a map key must not
        // be altered through it.
        return words;
    }

    /**
     * Compares word by word; when one sequence is the start of the other, the shorter comes
     * first.
     */
    public int compareTo(WordSequence other)
    {
        int size = Math.min(words.size(), other.words.size());
        for (int ii = 0; ii < size; ii++)
        {
            // Words compare by text with String.compareTo, so case counts: "Zoo" sorts before
            // "ant".
            int wordCompare = words.get(ii).toString().compareTo(other.words.get(ii).toString());
            if (wordCompare != 0)
                return wordCompare;
        }
        // Example: ("ice") against ("ice", "cream") gives 1 - 2 = -1, so the shorter comes first.
        return words.size() - other.words.size();
    }

    public int hashCode()
    {
        // List.hashCode folds in each word's hash in order, which keeps it consistent with equals.
        return words.hashCode();
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        if ((obj == null) || !(obj instanceof WordSequence))
            return false;

        // Compares word by word with WordString.equals, that is, by text and in order.
        return words.equals(((WordSequence) obj).words);
    }

    /**
     * The words joined by single spaces, e.g. "ice cream".
     */
    public String toString()
    {
        StringBuilder s = new StringBuilder();
        for (int ii = 0; ii < words.size(); ii++)
        {
            if (ii > 0)
                s.append(' ');
            s.append(words.get(ii));
        }
        return s.toString();
    }
}
