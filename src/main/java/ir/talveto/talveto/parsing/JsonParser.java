package ir.talveto.talveto.parsing;

/**
 * Base class for the json parsers
 */
public class JsonParser
{
}
