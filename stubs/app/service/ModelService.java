// Stands in for a DI service built on a model.
package app.service;

import app.model.Model;

public class ModelService {
    public Model model;

    public ModelService(Model model) {
        this.model = model;
    }
}
