package calvoVo.JEvolution.gp;

import calvoVo.JEvolution.misc.Utilities;
import calvoVo.JEvolution.misc.Xml;

import java.util.List;

import org.jdom2.Element;

/**
 * Base class for the nodes of a program tree. Type codes: 1 integer, 2 double, 3 boolean.
 */
public abstract class ProgramNode {

    /**
     * The current variable values, shared by every node.
     */
    protected static List<?> values;

    /**
     * The operands; function nodes allocate their slots, leaves leave it null.
     */
    protected ProgramNode[] children;

    public static void setValues(List<?> values) {
        ProgramNode.values = values;
    }

    public void setChild(int index, ProgramNode child) {
        children[index] = child;
    }

    public abstract Object eval();

    public abstract int getResultType();

    public abstract String getSignature();

    /**
     * Leaves take no operands, given as type code 0.
     */
    public int getOperandType(int index) {
        return 0;
    }

    public void randomize() {
    }

    public void mutate() {
    }

    /**
     * Appends this node, with its children in slot order, to parent and returns it.
     */
    public Element toXml(Element parent) {
        Element node = new Element("Node");
        parent.addContent(node);

        Xml.addChildTo(node, "Name", Utilities.getFullClassName(this));
        if (children != null) {
            for (ProgramNode child : children) {
                child.toXml(node);
            }
        }
        return node;
    }

    /**
     * Creates the node named by XML through its (Element) constructor and fills its slots.
     */
    public static ProgramNode create(Element e) {
        String[] signature = {"org.jdom2.Element"};
        Object[] params = {e};
        ProgramNode node = (ProgramNode) Utilities.instantiateByClassName(e.getChildText("Name"),
                                                                          signature, params);

        List<Element> nodes = e.getChildren("Node");
        for (int i = 0; i < nodes.size(); i++) {
            node.setChild(i, create(nodes.get(i)));
        }
        return node;
    }
}
