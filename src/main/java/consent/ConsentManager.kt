package consent

/** Ad consent state: consentChecked turns true once the consent information update has finished, even with a failure. */
class ConsentManager {
    @Volatile
    var consentChecked: Boolean = false
}
