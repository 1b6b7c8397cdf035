/*
 * Compares two double subtrees and yields a boolean that is true when the first is at most the
 * second; null operands count as 0, and mutate swaps the children, so a<=b becomes b<=a.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;

import org.jdom2.Element;

public class LessEqualBoolean extends ProgramNode {

    public LessEqualBoolean() {
        children = new ProgramNode[2];
    }

    public LessEqualBoolean(Element node) {
        this();
    }

    /**
     * Operands use code 2 (double) while the result uses code 3 (boolean), so this node links
     * numeric subtrees to logical ones.
     */
    public int getOperandType(int index) {
        return 2;
    }

    public int getResultType() {
        return 3;
    }

    public Object eval() {
        Object op1 = children[0].eval();
        Object op2 = children[1].eval();
        double number1 = (op1 == null) ? 0 : ((Double) op1).doubleValue();
        double number2 = (op2 == null) ? 0 : ((Double) op2).doubleValue();
        return number1 <= number2;
    }

    public void mutate() {
        ProgramNode temp = children[1];

        children[1] = children[0];
        children[0] = temp;
    }

    public String getSignature() {
        return "<=d";
    }

    public String toString() {
        return getSignature();
    }
}
