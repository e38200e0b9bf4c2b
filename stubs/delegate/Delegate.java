// Stands in for the object a reflective proxy forwards to; subclasses implement the proxied interfaces.
package delegate;

public class Delegate {}
