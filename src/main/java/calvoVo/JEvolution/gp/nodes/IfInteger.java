/*
 * Integer-valued conditional with three child slots: slot 0 is evaluated as the condition, only
 * the branch it selects from slots 1 and 2 is evaluated, and mutate swaps those two branches.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;

import org.jdom2.Element;

public class IfInteger extends ProgramNode {

    public IfInteger() {
        children = new ProgramNode[3];
    }

    public IfInteger(Element node) {
        this();
    }

    public int getOperandType(int index) {
        // Slot 0 takes type code 3 (boolean); slots 1 and 2 take code 1, matching the integer
        // result.
        return (index == 0) ? 3 : 1;
    }

    public int getResultType() {
        return 1;
    }

    public Object eval() {
        Object condition = children[0].eval();

        // A null condition counts as false and so selects slot 2.
        condition = (condition == null) ? false : (Boolean) condition;

        Object value = ((Boolean) condition) ? children[1].eval() : children[2].eval();

        // A null from the chosen branch becomes integer 0.
        return (value == null) ? 0 : value;
    }

    public void mutate() {
        ProgramNode temp = children[2];

        children[2] = children[1];
        children[1] = temp;
    }

    public String getSignature() {
        return "ifi";
    }

    public String toString() {
        return getSignature();
    }
}
