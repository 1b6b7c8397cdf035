/*
 * Logical AND over two boolean-valued subtrees; both children are evaluated before their results
 * are combined, and a null result counts as false.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;

import org.jdom2.Element;

public class AndBoolean extends ProgramNode {

    public AndBoolean() {
        children = new ProgramNode[2];
    }

    public AndBoolean(Element node) {
        this();
    }

    /**
     * Every operand slot and the result use type code 3, the code the boolean nodes here report.
     */
    public int getOperandType(int index) {
        return 3;
    }

    public int getResultType() {
        return 3;
    }

    public Object eval() {
        Object op1 = children[0].eval();
        Object op2 = children[1].eval();
        // With null read as false, an and over a null child always yields false.
        boolean bool1 = (op1 == null) ? false : ((Boolean) op1).booleanValue();
        boolean bool2 = (op2 == null) ? false : ((Boolean) op2).booleanValue();
        return bool1 && bool2;
    }

    public String getSignature() {
        return "and";
    }

    public String toString() {
        return getSignature();
    }
}
