/*
 * Negates a single boolean subtree held in a one-slot child array; a null child result counts as
 * false, so the node then returns true.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;

import org.jdom2.Element;

public class NotBoolean extends ProgramNode {

    public NotBoolean() {
        children = new ProgramNode[1];
    }

    public NotBoolean(Element node) {
        this();
    }

    /**
     * The index is ignored because only slot 0 exists.
     */
    public int getOperandType(int index) {
        return 3;
    }

    public int getResultType() {
        return 3;
    }

    public Object eval() {
        Object op1 = children[0].eval();
        boolean bool1 = (op1 == null) ? false : ((Boolean) op1).booleanValue();
        return !bool1;
    }

    public String getSignature() {
        return "not";
    }

    public String toString() {
        return getSignature();
    }
}
