/*
 * Double leaf that reads one entry by index from ProgramNode's values; randomize and mutate only
 * set a flag, and the next eval picks a new index from 0 to values.size() - 1, clears the flag and
 * then reads. toXml stores the index as "Index".
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;
import calvoVo.JEvolution.misc.Utilities;
import calvoVo.JEvolution.misc.Xml;

import org.jdom2.Element;

public class VarDouble extends ProgramNode {

    private int varIndex;
    private boolean mutation;

    public VarDouble() {
    }

    public VarDouble(Element node) {
        // A node rebuilt from XML keeps the stored index, default 0, because mutation stays false
        // until randomize or mutate is called.
        varIndex = Xml.getProperty(node, "Index", 0);
    }

    public int getResultType() {
        return 2;
    }

    public Object eval() {
        // the variable index is only picked once the number of variables is known
        if (mutation) {
            varIndex = Utilities.nextIntegerInRange(0, values.size() - 1);
            mutation = false;
        }
        // Each entry read here must be a Double, or the cast fails.
        return (Double) values.get(varIndex);
    }

    public void randomize() {
        mutation = true;
    }

    public void mutate() {
        mutation = true;
    }

    public Element toXml(Element parent) {
        Element node;

        node = super.toXml(parent);

        Xml.addChildTo(node, "Index", String.valueOf(varIndex));
        return node;
    }

    public String getSignature() {
        return "vard";
    }

    public String toString() {
        return getSignature() + "[" + varIndex + "]";
    }
};
