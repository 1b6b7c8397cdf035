/*
 * Integer constant leaf with its own low and high bounds; randomize draws value through
 * Utilities.nextIntegerInRange, mutate just redraws it, and toXml stores Low, High and Value so
 * the element constructor can rebuild the same node.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;
import calvoVo.JEvolution.misc.Utilities;
import calvoVo.JEvolution.misc.Xml;

import org.jdom2.Element;

public class ConstInteger extends ProgramNode {

    private int low;
    private int high;
    private int value;

    /**
     * value stays 0 until randomize runs.
     */
    public ConstInteger(int low, int high) {
        this.low = low;
        this.high = high;
    }

    public ConstInteger(Element node) {
        low = Xml.getProperty(node, "Low", 0);
        // Absent children give bounds 0 and 1 and a value of 0.
        high = Xml.getProperty(node, "High", 1);
        value = Xml.getProperty(node, "Value", 0);
    }

    public int getResultType() {
        return 1;
    }

    public Object eval() {
        return value;
    }

    public void randomize() {
        value = Utilities.nextIntegerInRange(low, high);
    }

    public void mutate() {
        // Unlike the double constant, mutation ignores the current value and makes a fresh draw
        // from low..high.
        randomize();
    }

    public Element toXml(Element parent) {
        Element node;

        node = super.toXml(parent);

        Xml.addChildTo(node, "Low", String.valueOf(low));
        Xml.addChildTo(node, "High", String.valueOf(high));
        Xml.addChildTo(node, "Value", String.valueOf(value));
        return node;
    }

    public String getSignature() {
        return "ci";
    }

    public String toString() {
        return getSignature() + "[" + value + "]";
    }
};
