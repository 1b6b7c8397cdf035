/*
 * Divides the first double subtree's result by the second's, with null results replaced by 1;
 * mutate swaps the two children, turning a/b into b/a.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;

import org.jdom2.Element;

public class DivDouble extends ProgramNode {

    public DivDouble() {
        children = new ProgramNode[2];
    }

    public DivDouble(Element node) {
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
        // 1 is the neutral value for division, so 6.0 over null gives 6.0; a child returning 0.0
        // still yields Infinity or NaN under Java double arithmetic.
        double number1 = (op1 == null) ? 1 : ((Double) op1).doubleValue();
        double number2 = (op2 == null) ? 1 : ((Double) op2).doubleValue();
        return number1 / number2;
    }

    public void mutate() {
        ProgramNode temp = children[1];

        children[1] = children[0];
        children[0] = temp;
    }

    public String getSignature() {
        return "/d";
    }

    public String toString() {
        return getSignature();
    }
}
