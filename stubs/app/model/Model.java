// Stands in for a library's model.
package app.model;

public class Model {
}
