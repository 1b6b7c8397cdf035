/*
 * Double constant leaf bounded by low and high: randomize draws value from that range, mutate
 * scales it by a small random factor, and all three fields round-trip through XML children named
 * Low, High and Value.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;
import calvoVo.JEvolution.misc.Utilities;
import calvoVo.JEvolution.misc.Xml;

import org.jdom2.Element;

public class ConstDouble extends ProgramNode {

    private double low;
    private double high;
    private double value;

    /**
     * value stays 0.0 until randomize is called.
     */
    public ConstDouble(double low, double high) {
        this.low = low;
        this.high = high;
    }

    public ConstDouble(Element node) {
        low = Xml.getProperty(node, "Low", 0.0);
        // When children are absent, the defaults give the range 0.0 to 1.0 and a value of 0.0.
        high = Xml.getProperty(node, "High", 1.0);
        value = Xml.getProperty(node, "Value", 0.0);
    }

    public int getResultType() {
        return 2;
    }

    public Object eval() {
        return value;
    }

    public void randomize() {
        value = Utilities.nextRealInRange(low, high);
    }

    public void mutate() {
        // random number in the range -0.05..0..0.05
        double rnd = Utilities.nextRealInRange(-0.05, 0.05);

        // The change is relative, so 2.0 with rnd 0.03 becomes 2.06, a value of 0.0 stays 0.0, and
        // the result is not clamped to low..high.
        value *= 1.0 + rnd;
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
        return "cd";
    }

    public String toString() {
        return getSignature() + "[" + Utilities.fixedPoint.format(value) + "]";
    }
};
