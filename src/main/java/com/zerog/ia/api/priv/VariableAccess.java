package com.zerog.ia.api.priv;

/**
 * The installer variables, as custom code sees them.
 */
public interface VariableAccess {
	public Object getVariable(String varName);
	public Object setVariable(String varName, Object value);
	public String substitute(String str);
}
