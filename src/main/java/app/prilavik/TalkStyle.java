/*
 * Talk styles; only CAT makes CatTalk.toCatTalk rewrite text, any other leaves it unchanged.
 */
package app.prilavik;

public enum TalkStyle {
    DEFAULT,
    CAT;
}
