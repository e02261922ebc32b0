/*
 * Empty common supertype for the models; Recipe.addExtra accepts any subclass of it.
 */
package ir.talveto.talveto.models;

public class BaseModel
{
}
