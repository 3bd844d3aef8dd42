package navigation.screen

/** Stands in for navigation-compose's composable navigator (navigation-compose is not served). */
class ScreenNavigator
