// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.comments.format.YamlCommentFormat): the comment layouts to choose from.
package org.simpleyaml.configuration.comments.format;

/** Comment layouts; each call gives a fresh formatter so changes to one file's formatter stay with that file. */
public enum YamlCommentFormat {
    DEFAULT,
    PRETTY;

    public YamlCommentFormatter commentFormatter() {
        return this == PRETTY ? new PrettyYamlCommentFormatter() : new YamlCommentFormatter();
    }
}
