/*
 * Carries a direction for a game animation. Each Direction constant holds a layout resource id in
 * frame: TO_END holds the alternate game layout and TO_START the main one.
 */
package drabetia.phoenix.view.game.event;

import ru.sollenix.drabetia.phoenix.R;

public class AnimationEvent {

  private final Direction direction;

  public AnimationEvent(Direction direction) {
    this.direction = direction;
  }

  public Direction direction() {
    return direction;
  }

  public enum Direction {
    TO_END(R.layout.activity_game_alt),
    TO_START(R.layout.activity_game);

    public final int frame;

    Direction(int frame) {
      this.frame = frame;
    }
  }
}
