/*
 * Defines an installer rule that compares two operand strings after variable substitution, using
 * one of five comparisons chosen by name. checkSelf delegates to evaluate, which turns the
 * operation name into a one-character code through the VariableManager's operationCodes table and
 * then calls the matching VariableManager test. If either operand is empty, nothing is compared, a
 * hint goes to standard error and the rule is false. A static block registers the class with
 * RuleRegistry when it loads.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.util.VariableManager;

import unnamed.RuleRegistry;
import unnamed.VariableAccessImpl;

public class CompareVariable extends Rule {
    /**
     * One substitutor is shared by every instance of this rule.
     */
    public static VariableAccessImpl substitutor = VariableAccessImpl.getInstance();
    /**
     * The operands hold raw text that may contain variable references; operation is a name key
     * into operationCodes, "equals" by default.
     */
    public String operandOne, operandTwo, operation;
    

    public CompareVariable() {
        super();
        operandOne = "";
        operandTwo = "";
        operation = "equals";
    }    
    
    
    public boolean checkSelf() {
        return evaluate();
    }

    /**
     * Only the two operands are externalized; the operation name is not.
     */
    public String[] getExternalizedProperties() {
        return new String[] {"OperandOne", "OperandTwo"};
    }

    public String getOperandOne() {
        return operandOne;
    }

    public String getOperandTwo() {
        return operandTwo;
    }

    public String getOperation() {
        return operation;
    }

    /**
     * For operands "$A$" and "x" with "equals" this yields "( $A$ equals x?)".
     */
    public String getVisualNameSelf() {
        StringBuffer buffer = new StringBuffer ("( ");
        buffer.append(getOperandOne());
        buffer.append(" ");
        buffer.append(getOperation());
        buffer.append(" ");
        buffer.append(getOperandTwo());
        buffer.append("?)");
        return buffer.toString();
    }

    public static boolean isCompatibleWith(InstallPiece pt) {
        return true;
    }
    
    public boolean evaluate()
    {
    	boolean result = false;
    	VariableManager manager = VariableManager.getInstance();
    	
    	Character testOperation = (Character) manager.operationCodes.get(operation);
    	
    	//Need to identify empty string, for which we don't perform substitution
    	if (!"".equals(getOperandOne()) && !"".equals(getOperandTwo())) {
    	
	    	// The empty test above uses the raw operands, so an operand that only becomes empty
	    	// after substitution is still compared; these locals shadow the fields.
	    	String operandOne = substitutor.substitute(getOperandOne());
	    	String operandTwo = substitutor.substitute(getOperandTwo());
    	
	    	// A code outside these five cases leaves result false.
	    	switch( testOperation.charValue()) { 
		    	case '=' : result = manager.isEqual(operandOne, operandTwo); break; 
		    	case '!' : result = manager.isNotEqual(operandOne, operandTwo); break;
		    	case 'b' : result = manager.startsWith(operandOne, operandTwo); break;
		    	case 'e' : result = manager.endsWith(operandOne, operandTwo); break;
		    	case 'c' : result = manager.contains(operandOne, operandTwo); break;
	    	}
    	}
    	else {
    		System.err.println("CompareVariable: You must set the operands before requesting an answer.");
    		System.err.println(" Try using $EMPTY_STRING$ or $VARIABLE_NOT_SET$ in your rule.");
    	}
    	
    	return result;
    }
    
    public void setOperandOne(String o) {
        operandOne = o;
    }

    public void setOperandTwo(String o) {
        operandTwo = o;
    }

    public void setOperation(String o) {
        operation = o;
    }
    
    static {
        // Registration runs once, when the class is loaded.
        RuleRegistry.register(CompareVariable.class, "Compare InstallAnywhere Variables", null);
    }

    
}
