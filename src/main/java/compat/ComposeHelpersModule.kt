package compat

/**
 * A DI module of the app component; the factories that receive it only hold on to it.
 */
class ComposeHelpers
