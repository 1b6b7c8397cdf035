/*
 * Boolean leaf holding a fixed value that eval returns; randomize draws it, mutate flips it, and
 * toXml writes it under "Value", where the element constructor reads it back.
 */
package calvoVo.JEvolution.gp.nodes;

import calvoVo.JEvolution.gp.ProgramNode;
import calvoVo.JEvolution.misc.Utilities;
import calvoVo.JEvolution.misc.Xml;

import org.jdom2.Element;

public class ConstBoolean extends ProgramNode {

    private boolean value;

    public ConstBoolean() {
    }

    public ConstBoolean(Element node) {
        // A missing "Value" child falls back to false, the same as the no-arg constructor's
        // default.
        value = Xml.getProperty(node, "Value", false);
    }

    public int getResultType() {
        return 3;
    }

    public Object eval() {
        return value;
    }

    public void randomize() {
        value = (Utilities.nextReal() > 0.5);
    }

    public void mutate() {
        // Flipping means two successive mutations restore the original value.
        value = !value;
    }

    public Element toXml(Element parent) {
        Element node;

        node = super.toXml(parent);

        Xml.addChildTo(node, "Value", String.valueOf(value));
        return node;
    }

    public String getSignature() {
        return "cb";
    }

    public String toString() {
        return getSignature() + "[" + value + "]";
    }
};
