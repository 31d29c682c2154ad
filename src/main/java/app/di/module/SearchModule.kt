package app.di.module

/**
 * The DI module of the search API; its providers receive it and only hold on to it.
 */
class SearchModule
