/*
 * Multiplies two double subtrees, evaluating both child slots and treating a null result as 1.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;

import org.jdom2.Element;

public class MultDouble extends ProgramNode {

    public MultDouble() {
        children = new ProgramNode[2];
    }

    public MultDouble(Element node) {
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
        // 1 is the multiplicative identity, so 4.0 times null gives 4.0 instead of collapsing to 0
        // as it would with the addition node's default.
        double number1 = (op1 == null) ? 1 : ((Double) op1).doubleValue();
        double number2 = (op2 == null) ? 1 : ((Double) op2).doubleValue();
        return number1 * number2;
    }

    public String getSignature() {
        return "*d";
    }

    public String toString() {
        return getSignature();
    }
}
