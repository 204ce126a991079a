package ru.sollenix.drabetia.utils

//Строгость соло рузультатов
//чем больше тем сложней
data class AndroidHitNoteDifficulty(
    var startMs: Int,
    var durationPercent: Double,
    var freqPercent: Double,
    var hitPercent: Double,
    var shortNotesMs: Int
) {
    /**
     * Produces JSON text with the same keys AndroidHitNoteDifficultyManager reads, so the output
     * can be parsed back into an instance.
     */
    override fun toString(): String {
        return "{" +
                "    \"start_ms\": $startMs,\n" +
                "    \"duration_percent\": $durationPercent,\n" +
                "    \"freq_percent\": $freqPercent,\n" +
                "    \"hit_percent\": $hitPercent,\n" +
                "    \"short_notes_ms\": $shortNotesMs\n" +
                "}"
    }

    /*
    * {
        "start_ms": 250, // Начало ноты, раньно которого можно не сраватть
        "duration_percent": 0.35, // Длительность ноты должна быть как минимум таким процентом от эталнойлнота
        "freq_percent": 0.65, // "Мелкость" мелких нот(ниже этой ноты считается обычной нотой)
        "hit_percent": 0.5, // как правильно взята нота
        "short_notes_ms": 100 // сколько миллисекунд зановку попасть в ноту
    }*/
}
