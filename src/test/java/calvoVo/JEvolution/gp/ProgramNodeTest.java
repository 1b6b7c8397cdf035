/*
 * Builds program trees by hand with join and the property helpers, evaluates them, checks how each
 * node type mutates and randomizes, and saves and loads whole trees. Variable nodes read from the
 * static list set by ProgramNode.setValues, which every node shares. So each test sets that list
 * before calling eval, and a later setValues changes what earlier trees return.
 */
package calvoVo.JEvolution.gp;

import static org.junit.jupiter.api.Assertions.*;

import calvoVo.JEvolution.gp.nodes.*;
import calvoVo.JEvolution.misc.Xml;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;
import org.junit.jupiter.api.Test;

/**
 * Program trees evaluated, varied, saved and loaded
 */
class ProgramNodeTest {

    /**
     * Two rows of x0 and x1, used by both evaluation and the reload check.
     */
    private static final List<List<Double>> VALUES = List.of(List.of(1.0, 2.0), List.of(3.0, 0.5));

    /**
     * Evaluates (x0 - x1) / ((x0 + 2) * x1), and if (x0 <= x1 and (false or not false)) 1 else 2.
     */
    @Test
    void evaluatesTrees() {
        ProgramNode.setValues(VALUES.get(0));
        // With x0 = 1 and x1 = 2: (1 - 2) / ((1 + 2) * 2) = -1/6, and 1 <= 2 and (false or true)
        // holds, so the If node picks 1.
        assertEquals(-1.0 / 6.0, (Double) arithmetic().eval(), 1e-12);
        assertEquals(1, decision().eval());

        ProgramNode.setValues(VALUES.get(1));
        // With x0 = 3 and x1 = 0.5: 2.5 / (5 * 0.5) = 1.0, and 3 <= 0.5 fails, so the If node
        // picks 2.
        assertEquals(1.0, (Double) arithmetic().eval(), 1e-12);
        assertEquals(2, decision().eval());
    }

    /**
     * Each node varies as it says.
     */
    @Test
    void variesNodes() {
        ProgramNode.setValues(List.of(1.0, 2.0, 3.0));

        // Each expected result after mutate matches the node with its operands reversed: 1/2 = 0.5
        // becomes 2.0, 1 - 2 becomes 1.0, 1 <= 2 becomes false, and the If's 1 becomes 2.
        ProgramNode div = join(new DivDouble(), variable(0), variable(1));
        div.mutate();
        assertEquals(2.0, div.eval());
        ProgramNode sub = join(new SubDouble(), variable(0), variable(1));
        sub.mutate();
        assertEquals(1.0, sub.eval());
        ProgramNode lessEqual = join(new LessEqualBoolean(), variable(0), variable(1));
        lessEqual.mutate();
        assertEquals(false, lessEqual.eval());
        ProgramNode branches = join(new IfInteger(), bool(true), integer(1), integer(2));
        branches.mutate();
        assertEquals(2, branches.eval());

        ProgramNode flag = bool(true);
        flag.mutate();
        assertEquals(false, flag.eval());
        ProgramNode nudged = constant(2.0);
        nudged.mutate();
        // A mutated constant must stay within 0.1 of its former value of 2.0.
        assertEquals(2.0, (Double) nudged.eval(), 0.1);
        // Randomizing keeps a double constant in [5, 9) and an integer constant in 5..9 inclusive.
        ProgramNode drawn = new ConstDouble(5.0, 9.0);
        drawn.randomize();
        double x = (Double) drawn.eval();
        assertTrue(5.0 <= x && x < 9.0);
        ProgramNode drawnInteger = new ConstInteger(5, 9);
        drawnInteger.randomize();
        int n = (Integer) drawnInteger.eval();
        assertTrue(5 <= n && n <= 9);

        ProgramNode var = new VarDouble();
        Set<Object> seen = new HashSet<>();
        // One hundred mutations plus one randomize must between them reach all three indexes, and
        // never read outside the list, so the set is exactly {1.0, 2.0, 3.0}.
        for (int i = 0; i < 100; i++) {
            var.mutate();
            seen.add(var.eval());
        }
        var.randomize();
        seen.add(var.eval());
        assertEquals(Set.of(1.0, 2.0, 3.0), seen);
    }

    /**
     * A saved tree loads back, prints as the saved one and evaluates as it.
     */
    @Test
    void treesLoadBack() {
        XMLOutputter out = new XMLOutputter();

        for (ProgramNode tree : List.of(arithmetic(), decision())) {
            Element saved = tree.toXml(new Element("Program"));
            ProgramNode loaded = ProgramNode.create(saved);

            assertEquals(tree.getClass(), loaded.getClass());
            // The XML of the loaded tree, saved again, must match the original save character for
            // character, so node names and child order round-trip.
            assertEquals(out.outputString(saved), out.outputString(loaded.toXml(new Element("Program"))));
            for (List<Double> values : VALUES) {
                // The values are set before each pair of evals, since both trees read the same
                // static list.
                ProgramNode.setValues(values);
                assertEquals(tree.eval(), loaded.eval());
            }
        }
    }

    private static ProgramNode arithmetic() {
        return join(new DivDouble(),
                    join(new SubDouble(), variable(0), variable(1)),
                    join(new MultDouble(), join(new AddDouble(), variable(0), constant(2.0)), variable(1)));
    }

    private static ProgramNode decision() {
        return join(new IfInteger(),
                    join(new AndBoolean(),
                         join(new LessEqualBoolean(), variable(0), variable(1)),
                         join(new OrBoolean(), bool(false), join(new NotBoolean(), bool(false)))),
                    integer(1), integer(2));
    }

    /**
     * Children fill the slots in order from 0; this relies on the function node having already
     * allocated its slots.
     */
    private static ProgramNode join(ProgramNode node, ProgramNode... children) {
        for (int i = 0; i < children.length; i++) {
            node.setChild(i, children[i]);
        }
        return node;
    }

    private static Element property(String name, Object value) {
        Element e = new Element("Node");
        // String.valueOf lets one helper write ints, doubles and booleans as text, for example 2.0
        // as "2.0".
        Xml.addChildTo(e, name, String.valueOf(value));
        return e;
    }

    private static ProgramNode variable(int index) {
        return new VarDouble(property("Index", index));
    }

    private static ProgramNode constant(double value) {
        return new ConstDouble(property("Value", value));
    }

    private static ProgramNode bool(boolean value) {
        return new ConstBoolean(property("Value", value));
    }

    private static ProgramNode integer(int value) {
        return new ConstInteger(property("Value", value));
    }
}
