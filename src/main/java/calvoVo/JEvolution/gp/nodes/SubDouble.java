/*
 * Subtracts the second double subtree's result from the first, with null results counted as 0;
 * mutate swaps the operands, which negates the difference.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;

import org.jdom2.Element;

public class SubDouble extends ProgramNode {

    public SubDouble() {
        children = new ProgramNode[2];
    }

    public SubDouble(Element node) {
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
        // With 0 for null, 5.0 minus null is 5.0 and null minus 5.0 is -5.0.
        double number1 = (op1 == null) ? 0 : ((Double) op1).doubleValue();
        double number2 = (op2 == null) ? 0 : ((Double) op2).doubleValue();
        return number1 - number2;
    }

    /**
     * Swapping turns 5.0 - 2.0 = 3.0 into 2.0 - 5.0 = -3.0.
     */
    public void mutate() {
        ProgramNode temp = children[1];

        children[1] = children[0];
        children[0] = temp;
    }

    public String getSignature() {
        return "-d";
    }

    public String toString() {
        return getSignature();
    }
}
