/*
 * Logical OR over two boolean subtrees; both children are evaluated before their results are
 * combined, and a null result counts as false.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;

import org.jdom2.Element;

public class OrBoolean extends ProgramNode {

    public OrBoolean() {
        children = new ProgramNode[2];
    }

    public OrBoolean(Element node) {
        this();
    }

    public int getOperandType(int index) {
        return 3;
    }

    public int getResultType() {
        return 3;
    }

    public Object eval() {
        Object op1 = children[0].eval();
        Object op2 = children[1].eval();
        // Reading null as false means an or with one null child returns the other child's value,
        // e.g. null or true is true.
        boolean bool1 = (op1 == null) ? false : ((Boolean) op1).booleanValue();
        boolean bool2 = (op2 == null) ? false : ((Boolean) op2).booleanValue();
        return bool1 || bool2;
    }

    public String getSignature() {
        return "or";
    }

    public String toString() {
        return getSignature();
    }
}
