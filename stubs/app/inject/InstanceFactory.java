// Stands in for a DI factory of one given instance.
package app.inject;

public class InstanceFactory {
    public Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }
}
