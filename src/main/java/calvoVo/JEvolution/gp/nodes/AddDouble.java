/*
 * Sums two double-valued subtrees: eval evaluates both child slots left to right and adds their
 * results, with a null result counting as 0.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;

import org.jdom2.Element;

public class AddDouble extends ProgramNode {

    public AddDouble() {
        children = new ProgramNode[2];
    }

    public AddDouble(Element node) {
        this();
    }

    public int getOperandType(int index) {
        return 2;
    }

    public int getResultType() {
        return 2;
    }

    public Object eval() {
        Object op1 = children[0].eval();
        Object op2 = children[1].eval();
        // A null child result is read as 0, the additive identity, so 3.5 plus null yields 3.5.
        double number1 = (op1 == null) ? 0 : ((Double) op1).doubleValue();
        double number2 = (op2 == null) ? 0 : ((Double) op2).doubleValue();
        return number1 + number2;
    }

    public String getSignature() {
        return "+d";
    }

    public String toString() {
        return getSignature();
    }
}
