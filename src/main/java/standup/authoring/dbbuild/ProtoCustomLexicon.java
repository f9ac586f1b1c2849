package standup.authoring.dbbuild;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.w3c.dom.Element;

import standup.lexicon.CustomLexicon;
import standup.xml.XMLUtils;

/**
 * A labelled set of ProtoLexemes, saved and loaded in the customlex format that CustomLexicon
 * writes, so a saved file also loads as a CustomLexicon; loading needs no compiled lexicon.
 */
public class ProtoCustomLexicon {
    private final String label;
    /**
     * Kept in id order, so a saved file lists its lexemes in the same order every time.
     */
    private final Set<ProtoLexeme> lexemes = new TreeSet<ProtoLexeme>();

    public ProtoCustomLexicon(String _label) {
        label = _label;
    }

    /**
     * Returns false when a lexeme with the same id is already present, because the set compares
     * lexemes by id.
     */
    public boolean add(ProtoLexeme lexeme) {
        return lexemes.add(lexeme);
    }

    /**
     * Membership is by id alone, so a fresh ProtoLexeme with the same id is found.
     */
    public boolean contains(ProtoLexeme lexeme) {
        return lexemes.contains(lexeme);
    }

    public int getLexemeCount() {
        return lexemes.size();
    }

    public String getLabel() { return label; }

    /**
     * Writes the lexicon as CustomLexicon.save does: a customlex element with one lx element per
     * lexeme id.
     */
    public void save(File file) throws IOException {
        // UTF-8 matches the declaration below, which names no encoding and so defaults to UTF-8
        // under XML rules.
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        out.write("<?xml version=\"1.0\"?>\r\n");
        out.write("<!DOCTYPE customlex SYSTEM \"customlex.dtd\">\r\n");
        out.write("<customlex label=\"" + CustomLexicon.escapeAttribute(label) + "\">\r\n");
        for(Iterator<ProtoLexeme> it = lexemes.iterator(); it.hasNext(); ) {
            XMLUtils.writeParameter(out, XMLUtils.xmlIndent, "lx", it.next().getID());
        }
        out.write("</customlex>\r\n");
        out.close();
    }

    /**
     * Reads a customlex file back, taking each lx element's id as a ProtoLexeme.
     */
    public static ProtoCustomLexicon load(File file) {
        // Repeated lx ids collapse into one lexeme, since add keeps a single entry per id.
        Element doc = XMLUtils.parseXML(file).getDocumentElement();
        // The label attribute becomes the new lexicon's label.
        ProtoCustomLexicon cl = new ProtoCustomLexicon(XMLUtils.getAttribute(doc, "label"));
        for(Iterator<Element> it = XMLUtils.getDirectElementKids(doc, "lx").iterator(); it.hasNext(); ) {
            cl.add(new ProtoLexeme(XMLUtils.getTextValue(it.next())));
        }
        return cl;
    }
}
