/*
 * Tests unification of terms built from constants, variables, compounds and lists, and reading a
 * compound from XML. Each case unifies two terms and then dereferences terms through the resulting
 * bindings. The expected values are therefore the terms with every bound variable replaced.
 */
package standup.unify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class UnificationTest
{
    private static Unifiable term(String functor, Unifiable... args)
    {
        return new UnifiableCompound(atom(functor), Arrays.asList(args));
    }

    private static Unifiable atom(String s)
    {
        // Unification.isVariableString decides whether a name is a variable; the tests use
        // upper-case names such as X, W and F as variables and lower-case ones as constants.
        return Unification.isVariableString(s) ? new UnifiableVariable(s) : new UnifiableConstant(s);
    }

    private static UnifiableList list(Unifiable... elements)
    {
        return new UnifiableList(Arrays.asList(elements));
    }

    @Test
    public void compoundsAndListsUnifyAndDereference()
    {
        Unifiable x = atom("X");
        Unifiable left = term("likes", x, term("pair", atom("Y"), atom("b")));
        Unifiable right = term("likes", atom("Z"), term("pair", atom("a"), atom("Z")));
        // X binds to Z and Y to a, then the second pair argument binds Z to b, so X reaches b
        // through Z.
        Bindings b = Unification.unify(left, right);
        assertFalse(b.isFailure());
        Unifiable expected = term("likes", atom("b"), term("pair", atom("a"), atom("b")));
        assertEquals(expected, b.dereference(left));
        assertEquals(expected, b.dereference(right));
        assertEquals(atom("b"), b.dereference(x));
        // An unbound variable dereferences to itself.
        assertEquals(atom("W"), b.dereference(atom("W")));

        // A variable functor binds like any other variable, here F to likes.
        b = Unification.unify(term("F", atom("a")), term("likes", atom("Y")));
        assertEquals(term("likes", atom("a")), b.dereference(term("F", atom("Y"))));

        b = Unification.unify(list(atom("X"), atom("b")), list(atom("a"), atom("Y")));
        assertEquals(list(atom("a"), atom("b")), b.dereference(list(atom("X"), atom("Y"))));

        // The clashes are different functors, different argument counts, X needed as both a and b,
        // and a constant against a list.
        Unifiable[][] clashes = {
            {term("likes", atom("a")), term("hates", atom("a"))},
            {term("likes", atom("a")), term("likes", atom("a"), atom("b"))},
            {list(atom("X"), atom("X")), list(atom("a"), atom("b"))},
            {atom("a"), list(atom("a"))}};
        for (Unifiable[] clash : clashes)
        {
            b = Unification.unify(clash[0], clash[1]);
            assertTrue(b.isFailure());
            // After a failure, dereferencing leaves a term as it was.
            assertEquals(clash[0], b.dereference(clash[0]));
        }

        UnifiableListVar vars = new UnifiableListVar(Arrays.asList(new UnifiableVariable("A"), new UnifiableVariable("B")));
        // duplicate gives a term equal to the original.
        assertEquals(vars, vars.duplicate());
        assertEquals(left, ((UnifiableCompound)left).duplicate());
    }

    @Test
    public void compoundReadFromXML() throws Exception
    {
        String xml = "<compound functor=\"likes\"><arg>X</arg>"
            + "<arg><compound functor=\"F\"><arg>dog</arg></compound></arg></compound>";
        UnifiableCompound read = UnifiableCompound.readXML(DocumentBuilderFactory.newInstance()
            .newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement());
        // Argument text X reads as a variable and dog as a constant, and the nested compound keeps
        // its variable functor F.
        assertEquals(term("likes", atom("X"), term("F", atom("dog"))), read);
        Bindings b = Unification.unify(read, term("likes", atom("cat"), term("chases", atom("dog"))));
        assertEquals(term("likes", atom("cat"), term("chases", atom("dog"))), b.dereference(read));
    }
}
