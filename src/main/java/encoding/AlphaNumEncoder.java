package encoding;

final class AlphaNumEncoder extends BlockEncoder {

  @Override
  public void encode(EncodeState state) {
    StringBuilder buffer = new StringBuilder(); // holds alpha numeric chars encoded so far
    while (state.hasMore()) {
      // Read a character, and move the position
      char c = state.readChar();
      state.position++;

      // Read the char and append to the buffer
      appendChar(c, buffer);
      
      // If we have a multiple of three characters in our buffer, we can flush the state.
      if (buffer.length() % 3 == 0) { 
        flushBlock(state,buffer);
    	
        // Check if more alphanumeric characters exist in input
        int block = CodeUtil.lookAhead(state.input, state.position, blockSize());
        if (block != blockSize()) {
          state.setCodeword(block);
          break; // Write out buffer before we go
        }
      }
    }
    
    // Handle any characters still left in the buffer
    finish(state, buffer);
  }
  
  @Override
  int appendChar(char c, StringBuilder buffer) {
    if (c == '\r') {
      // Encode carriage returns as 0
      buffer.append('\u0000');
    } else if (c == '*') {
      // Encode asterisks as 1
      buffer.append('\u0001');
    } else if (c == '>') {
      // Encode greater than sign as 2
      buffer.append('\u0002');
    } else if (c == ' ') {
      // Encode spaces as 3
      buffer.append('\u0003');
    } else if (c >= '0' && c <= '9') {
      // Encode numbers as 4 + (value)
      buffer.append((char) (4 + c - '0'));
    } else if (c >= 'A' && c <= 'Z') {
      // Encode capitals as 14 + (value)
      buffer.append((char) (14 + c - 'A'));
    } else {
        CodeUtil.checkChar(c);
    }
    return 1;
  }
  
  @Override
  void finish(EncodeState state, StringBuilder buffer) {
    state.flushBits();
    int land = state.buffer.limit - state.remaining();
	  int len = buffer.length();
    if (len == 2) {
      // 0xfe for 2 alphanumeric values
      state.writeChar((char) 254);
      state.position -= 2; // step back over the buffered characters
      state.setCodeword(0);
    } else if (len == 1) {
      state.position--; // step back over the buffered character

      // Only write 0xfe when more than one unit of space is left
      if (land > 1) {
        state.writeChar((char) 254); // 0xfe
      }
      state.setCodeword(0);
    }
  }
  
  @Override
  public int blockSize() {
    return 3;
  }
}
